/*
 * Runs a Looper of its own so preview frames are decoded off the caller's thread.
 * CaptureActivityHandler sends DECODE messages carrying the frame bytes, width and height. Each
 * one is answered with exactly one DECODE_SUCCEEDED or DECODE_FAILED message back to that handler.
 * The MultiFormatReader is set up once with the given hints and reused for every frame.
 */
package decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames with zxing (after the zxing Android sample).
 */
final class DecodeThread extends Thread {
    static final String BARCODE_BITMAP = "barcode_bitmap";

    private final CaptureActivityHandler captureHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final CountDownLatch handlerReady = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CaptureActivityHandler captureHandler, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.captureHandler = captureHandler;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // A null or empty format list adds no POSSIBLE_FORMATS hint, leaving the choice of formats
        // to the reader.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
    }

    Handler getHandler() {
        try {
            // Blocks until run has created the handler, so an early caller does not see null. If
            // interrupted, it returns whatever is set at that moment.
            handlerReady.await();
        } catch (InterruptedException e) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Created after Looper.prepare, so this handler's messages run on this thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case CaptureActivityHandler.DECODE:
                        decode((byte[]) message.obj, message.arg1, message.arg2);
                        break;
                    case CaptureActivityHandler.QUIT:
                        Looper.myLooper().quit();
                        break;
                }
            }
        };
        // Released only once the handler exists; Looper.loop then blocks until QUIT calls quit.
        handlerReady.countDown();
        Looper.loop();
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        PlanarYUVLuminanceSource source = null;
        try {
            // The whole frame is used as the luminance source, with no crop offset and no
            // horizontal flip.
            source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // not found in this frame
        } finally {
            // reset runs after every frame, found or not, because decodeWithState keeps state
            // between calls.
            reader.reset();
        }
        if (result != null) {
            Message message = Message.obtain(captureHandler, CaptureActivityHandler.DECODE_SUCCEEDED, result);
            Bundle bundle = new Bundle();
            // The source is rendered as a thumbnail bitmap and attached under BARCODE_BITMAP for
            // handleDecode.
            bundle.putParcelable(BARCODE_BITMAP, Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                    source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message.obtain(captureHandler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
        }
    }
}
