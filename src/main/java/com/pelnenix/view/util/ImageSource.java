package com.pelnenix.view.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pelnenix.bearing.client.util.resource.loadable.ILoadable;
import com.pelnenix.bearing.client.util.resource.loadable.IconLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Where a view's image comes from: an asset URL, downloaded, or else one of the app's icons.
 */
public class ImageSource {
	/**
	 * A cached pool starts each download at once and reuses idle threads, which end after a minute
	 * idle. Downloads never run on the main thread.
	 */
	private static final ExecutorService downloads = Executors.newCachedThreadPool();

	private final String assetUrl;
	private final String iconName;

	private ImageSource(String assetUrl, String iconName) {
		this.assetUrl = assetUrl;
		this.iconName = iconName;
	}

	/**
	 * What shows a drawable: the image of an image view, the background of a launch button.
	 */
	public interface Target {
		void show(Drawable drawable);
	}

	/**
	 * Shows the named icon; or, where there is an asset URL, the fallback at once and the asset's
	 * image once it has downloaded off the main thread, the fallback staying where that fails.
	 */
	public void load(final View view, ILoadable fallback, final Target target) {
		// Without an asset URL, the icon wins over the fallback. With neither, show gets null.
		if (assetUrl == null) {
			target.show(iconName != null ? new IconLoadable(view.getResources(), iconName).getDrawable()
					: fallback == null ? null : fallback.getDrawable());
			return;
		}
		// The fallback shows first, so the view is not blank during the download.
		target.show(fallback == null ? null : fallback.getDrawable());
		downloads.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(assetUrl);
				// A failed download or an undecodable image posts nothing, so the fallback stays.
				if (bitmap != null) {
					// show touches the view, so it runs on the main looper.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							target.show(new BitmapDrawable(view.getResources(), bitmap));
						}
					});
				}
			}
		});
	}

	private static Bitmap download(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = connection.getInputStream()) {
				// decodeStream returns null for data that is not an image.
				return BitmapFactory.decodeStream(in);
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			// An HTTP error status also throws from getInputStream, so it too ends here as null.
			return null;
		}
	}

	public static class Builder {
		private String assetUrl;
		private String iconName;

		public Builder assetUrl(String assetUrl) {
			this.assetUrl = assetUrl;
			return this;
		}

		public Builder iconName(String iconName) {
			this.iconName = iconName;
			return this;
		}

		public ImageSource build() {
			return new ImageSource(assetUrl, iconName);
		}
	}
}
