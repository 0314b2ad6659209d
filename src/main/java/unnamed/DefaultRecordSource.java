/*
 * A RecordSource that always reports type 18 and creates a new OsmTileLayer on each call.
 */
package unnamed;

public final class DefaultRecordSource implements RecordSource {

	public final RatioComponent createRecord() {
		return new OsmTileLayer();
	}

	public final int getRecordType() {
		return 18;
	}
	
}
