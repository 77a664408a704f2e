/*
 * Wraps another RequestBody so that writing it reports cumulative bytes to a listener. writeTo
 * routes the delegate's output through a CountingSink, which calls the listener after every chunk
 * it forwards.
 */
package com.telnelix.yucitest.net;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import okio.Sink;

import java.io.IOException;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 包装通用回调的RequestBody以支持上传进度回调
 */
public class ProgressRequestBody extends RequestBody {

	public interface ProgressListener {
		void onProgress(long currentBytes, long totalBytes);
	}

	protected RequestBody delegate;
	protected ProgressListener listener;
    protected CountingSink countingSink;

	public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
		this.delegate = delegate;
		this.listener = listener;
	}

	@Override
	public MediaType contentType() {
		return delegate.contentType();
	}

	@Override
	public long contentLength() {
		try {
			return delegate.contentLength();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// -1 reports an unknown length when the delegate fails to give one.
		return -1;
	}

	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		// A new CountingSink for each write starts the count at zero again, so a repeated write
		// reports from the beginning.
		countingSink = new CountingSink(sink);
		BufferedSink bufferedSink = Okio.buffer(countingSink);
		delegate.writeTo(bufferedSink);
		// The delegate writes into an Okio buffer, so flushing pushes the last buffered bytes
		// through the counting sink before writeTo returns; without it, the final data and
		// progress could stay buffered.
		bufferedSink.flush();
	}

	protected final class CountingSink extends ForwardingSink {
		private long bytesWritten = 0;

		public CountingSink(Sink delegate) {
			super(delegate);
		}

		@Override
		public void write(Buffer source, long byteCount) throws IOException {
			super.write(source, byteCount);
			bytesWritten += byteCount;
			// contentLength is asked again for each chunk. For a 2048-byte body written as 1024
			// and 1024, the listener gets 1024 of 2048, then 2048 of 2048.
			listener.onProgress(bytesWritten, contentLength());
		}
	}

}
