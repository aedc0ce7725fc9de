package com.elnono.secretdj.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.elnono.secretdj.api.SecretDj;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads pictures into image views through the Secret DJ session's HTTP client. Each view shows the
 * last URL bound to it: a new bind cancels the view's earlier download, so a recycled row never
 * shows an older item's picture. close() cancels everything still loading; the fragments call it
 * when their views are destroyed.
 */
public class ImageBinder {

    private final SecretDj secretDj;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<ImageView, Call> pending = new WeakHashMap<>();
    private boolean closed;

    public ImageBinder(SecretDj secretDj) {
        this.secretDj = secretDj;
    }

    public void bind(ImageView imageView, String url) {
        bind(imageView, url, false);
    }

    /**
     * @param crop true to fill the view, cropping the picture's edges (headers); false to fit the
     *             whole picture inside it.
     */
    public void bind(final ImageView imageView, String url, final boolean crop) {
        Call previous = pending.remove(imageView);
        if (previous != null) {
            previous.cancel();
        }
        imageView.setScaleType(crop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        imageView.setImageDrawable(null);
        if (closed || url == null || url.isEmpty()) {
            return;
        }
        final Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // Not an http(s) URL: nothing to show.
            return;
        }
        final Call call = secretDj.httpClient.newCall(request);
        pending.put(imageView, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                mainHandler.post(() -> finished(imageView, c, null));
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                Bitmap bitmap = null;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        bitmap = BitmapFactory.decodeStream(body.byteStream());
                    }
                }
                final Bitmap loaded = bitmap;
                mainHandler.post(() -> finished(imageView, c, loaded));
            }
        });
    }

    private void finished(ImageView imageView, Call call, Bitmap bitmap) {
        // Only the view's latest request may set its picture.
        if (closed || pending.get(imageView) != call) {
            return;
        }
        pending.remove(imageView);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /** Cancels every download still running; later binds load nothing. */
    public void close() {
        closed = true;
        for (Call call : pending.values()) {
            call.cancel();
        }
        pending.clear();
    }
}
