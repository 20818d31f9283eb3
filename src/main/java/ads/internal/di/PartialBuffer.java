/*
 * A BufferedMedia subtype that adds nothing; the file and chunk index pass straight to the
 * superclass.
 */
package ads.internal.di;

public final class PartialBuffer extends BufferedMedia {

	public PartialBuffer(MediaFile file, int chunkIndex) {
		super(file, chunkIndex);
	}

}
