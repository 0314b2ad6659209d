/*
 * The contract for a source that reports a numeric record type and returns a RatioComponent record
 * for it.
 */
package unnamed;

public interface RecordSource {
	
	public int getRecordType();
	
	public RatioComponent createRecord();
	
}
