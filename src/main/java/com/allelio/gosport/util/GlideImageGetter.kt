/*
 * Supplies the images for HTML shown in a TextView. Each image source gets a transparent
 * placeholder at once, while Glide loads the real image in the background. When the image arrives,
 * it is scaled to the view's content width with its aspect ratio kept. It is then stored in a
 * per-instance cache keyed by source, and the placeholder draws it from then on.
 */
package com.allelio.gosport.util

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class GlideImageGetter (private val textView: TextView) : Html.ImageGetter {
	/**
	 * Holds the placeholder while a load runs and the loaded drawable after it, so a repeat
	 * request never starts a second Glide load.
	 */
	private val cache = mutableMapOf<String, Drawable>()
	override fun getDrawable(source: String?): Drawable {
		if (source == null) return emptyDrawable();
		val cachedDrawable = cache[source]
		if (cachedDrawable != null) return cachedDrawable
		val placedDrawable = PlaceholderDrawable()
		// Caching the placeholder before the load begins lets a repeat request during loading get
		// this same placeholder back.
		cache[source] = placedDrawable
		Glide.with(textView.context).load(source).into(object : CustomTarget<Drawable>() {
			override fun onLoadCleared(placeholder: Drawable?) {
			}

			override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
				cache[source] = resource.also {
					val adapterWidth = textView.width - textView.paddingLeft - textView.paddingRight
					// Example: an 800x400 image gives a ratio of 2.0, so with a content width of
					// 1000 its bounds become 0,0,1000,500.
					val ratio = resource.intrinsicWidth / resource.intrinsicHeight.toFloat()
					resource.setBounds(0, 0, adapterWidth, (adapterWidth / ratio).toInt())
				}
				placedDrawable.loaded = resource
				placedDrawable.setBounds(resource.bounds)
				// The placeholder already in the text now draws the loaded image; reassigning the
				// same text makes the TextView lay out again with the new bounds.
				textView.text = textView.text
			}
		})
		return placedDrawable
	}

	/**
	 * A null source gets a 1x1 transparent drawable that is not cached.
	 */
	private fun emptyDrawable(): Drawable {
		return ColorDrawable(Color.TRANSPARENT).apply {
			setBounds(0, 0, 1, 1)
		}
	}

	private inner class PlaceholderDrawable : ColorDrawable(Color.TRANSPARENT) {
		var loaded: Drawable? = null

		override fun draw(canvas: Canvas) {
			val image = loaded
			if (image != null) image.draw(canvas) else super.draw(canvas)
		}
		/**
		 * The placeholder reserves a height of three quarters of the content width, for example
		 * 750 for a width of 1000, until the real bounds are set.
		 */
		override fun getIntrinsicHeight(): Int = (intrinsicWidth * 0.75).toInt()
		override fun getIntrinsicWidth(): Int = textView.width - textView.paddingLeft - textView.paddingRight
	}
}
