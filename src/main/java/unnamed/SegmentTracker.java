package unnamed;

/**
 * Utility class for tracking the session's progress over the segments of a path used for the
 * trip.
 * <p>
 * The segment tracker is given the path used for a workout when it is instantiated. Every time
 * the <code>hasAdvanced(session)</code> is called, the segment tracker looks at the session's
 * latest location samples and returns <code>true</code> if a new path segment was entered.
 * </p>
 * 
 */
public final class SegmentTracker
{
	/** Session path segments tracked to see when their progress takes place */
	private TrackSegment pathIndex;
	/** Index of the furthest segment reached so far */
	private int lastIndex = -1;
	
	/**
	 * Instantiates the tracker to use the given path for checking the session's location
	 * as the session progresses along the path.
	 *  
	 * @param path the path the session is attempting to navigate
	 */
	public SegmentTracker(TrackSegment path)
	{
	  this.pathIndex = path;
	}
	
	/**
	 * Returns true if the session has entered a segment beyond the furthest one reached so far,
	 * false otherwise. Always false while the current session is paused.
	 * 
	 * @param session session tracking the user's progress as they take the workout
	 */
	public final boolean hasAdvanced(Session session)
	{
	  // The pause check reads the session from AppContext, not the session passed in.
	  if((this.pathIndex == null) || (WorkoutController.getInstance().getSession().isPaused()))
	  {
	    return false;
	  }
	  else
	  {
		  // A negative index is treated as no progress.
		  int index = this.pathIndex.peekCompare(session.lastSample, session.currentSample);
		  // Check for path segments having been advanced
		  if(index < 0)
		  {
		    return false;
		  }
		  else if(index <= this.lastIndex)
		  {
		    return false;
		  }
		  else // bits of the path are being traveled
		  {
			  // Remember the furthest segment reached
			  this.lastIndex = index;
			  return true;
		  }
	  }
	}
	
	// Like hasAdvanced, but checks for missing samples and ignores the pause state
	public final boolean hasAdvancedChecked(Session session)
	{
	  // This method shares lastIndex with hasAdvanced, so a segment reported by either method is
	  // not reported again by the other.
	  if(this.pathIndex == null)
	  {
	    return false;
	  }
	  else
	  {
	    if(session == null)
	    {
	      return false;
	    }
	    else
	    {
	      // Both samples are required; if either is missing, the result is false.
	      if((session.lastSample == null) || (session.currentSample == null)) {
	        return false;
	      }
	      else
	      {
			  int index = this.pathIndex.peekCompare(session.lastSample, session.currentSample);
			  // Check for path segments having not been advanced
			  if(index < 0)
			  {
				  return false;
			  }
			  else if(index <= this.lastIndex)
			  {
			    return false;
			  }
			  else // bits of the path are being traveled
			  {
				  // Remember the furthest segment reached
				  this.lastIndex = index;
				  return true;
			  }
	      }
	    }
	  }
	}
}
