/*
 * Shows an ImageSource's drawable as this view's image. setFallbackLoadable must come before
 * setImageSource, because load reads the fallback at that moment; changing it later has no effect
 * on an image already loading.
 */
package com.pelnenix.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.pelnenix.bearing.client.util.resource.loadable.ILoadable;
import com.pelnenix.view.util.ImageSource;

/**
 * The quick links' icon: an image view that shows an image source.
 */
public class StyledTintableImageView extends AppCompatImageView implements ImageSource.Target {
	private ILoadable fallbackLoadable;

	public StyledTintableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFallbackLoadable(ILoadable fallbackLoadable) {
		this.fallbackLoadable = fallbackLoadable;
	}

	public void setImageSource(ImageSource imageSource) {
		// Passes itself twice: as the view whose resources build drawables, and as the Target
		// whose show receives each drawable.
		imageSource.load(this, fallbackLoadable, this);
	}

	@Override
	public void show(Drawable drawable) {
		setImageDrawable(drawable);
	}
}
