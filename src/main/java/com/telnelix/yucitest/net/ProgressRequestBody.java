package com.telnelix.yucitest.net;

import dj.aa_2;
import dj.ah_2;

import ef.ab_2;

import java.io.IOException;

/**
 * 包装通用回调的RequestBody以支持上传进度回调
 */
public class ProgressRequestBody extends ah_2 {

	public interface ProgressListener {
		void onProgress(long currentBytes, long totalBytes);
	}

	protected ah_2 delegate;
	protected ProgressListener listener;
    protected CountingSink countingSink;

	public ProgressRequestBody(ah_2 delegate, ProgressListener listener) {
		this.delegate = delegate;
		this.listener = listener;
	}

	@Override
	public aa_2 contentType() {
		return delegate.contentType();
	}

	@Override
	public long contentLength() {
		try {
			return delegate.contentLength();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void writeTo(ef.h_2 sink) throws IOException {
		countingSink = new CountingSink(sink);
		ef.h_2 bufferedSink = ef.q_2.a(countingSink);
		delegate.writeTo(bufferedSink);
		bufferedSink.flush();
	}

	protected final class CountingSink extends ef.l_2 {
		private long bytesWritten = 0;

		public CountingSink(ab_2 delegate) {
			super(delegate);
		}

		@Override
		public void a_(ef.e_2 source, long byteCount) throws IOException {
			super.a_(source, byteCount);
			bytesWritten += byteCount;
			listener.onProgress(bytesWritten, contentLength());
		}
	}

}
