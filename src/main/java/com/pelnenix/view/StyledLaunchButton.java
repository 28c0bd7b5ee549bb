package com.pelnenix.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.pelnenix.bearing.client.util.resource.loadable.ILoadable;
import com.pelnenix.view.util.ImageSource;

/**
 * The app's launch button: its text over its image.
 */
public class StyledLaunchButton extends AppCompatButton implements ImageSource.Target {
	private ILoadable fallbackLoadable;

	public StyledLaunchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * What shows until the image source's image is in, and where it fails.
	 */
	public void setFallbackLoadable(ILoadable fallbackLoadable) {
		this.fallbackLoadable = fallbackLoadable;
	}

	public void setImageSource(ImageSource imageSource) {
		// Set the fallback before the image source, because load reads it at once.
		imageSource.load(this, fallbackLoadable, this);
	}

	@Override
	public void show(Drawable drawable) {
		// The image goes in as the background, so the text draws over it.
		setBackground(drawable);
	}
}
