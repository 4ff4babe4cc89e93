/*
 * Loads an image from a URL into an image view through FinalBitmap, one independent call per
 * method. Each method creates a FinalBitmap for the given context and installs a Displayer whose
 * success callback logs and puts the decoded bitmap into the view. It then sets a placeholder
 * bitmap decoded from a drawable, turns on immediate recycling and starts display. The methods
 * differ only in the placeholder, in what happens when loading fails and in the view type they
 * cast to.
 */
package gallevia.njxch.com.gallevia.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;
import net.tsz.afinal.bitmap.display.Displayer;
import net.tsz.afinal.log.L;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.view.CircleImageView;

public class IBitmap {
	public static void showImageMax120x160(Context c, ImageView iv,
			String imgUrl) {
		FinalBitmap finalBitmap = FinalBitmap.create(c);// 申明并获取bitmap实例
		// On failure this variant only logs, so the view keeps whatever it already shows. No size
		// limit is set anywhere in this method.
		finalBitmap.configDisplayer(new Displayer() {
			@Override
			public void loadFailDisplay(View imageView, Bitmap bitmap) {
				L.e("loadFailDisplay");
			}

			@Override
			public void loadCompletedisplay(View imageView, Bitmap bitmap,
					BitmapDisplayConfig config) {
				L.e("loadCompletedisplay");
				((ImageView) imageView).setImageBitmap(bitmap);
			}
		});
		// The launcher icon is decoded synchronously on the calling thread and shown while the URL
		// loads.
		Bitmap loadImg = BitmapFactory.decodeResource(c.getResources(),
				R.drawable.ic_launcher);
		finalBitmap.configLoadingImage(loadImg);
		finalBitmap.configRecycleImmediately(true);
		finalBitmap.display(iv, imgUrl);
	}

	/**
	 * 加载图片 
	 * c:为上下文。iv:为显示image。imgUrl:要显示的图片url。defaultImg：没有找到的图片
	 */
	public static void showImage(final Context c, ImageView iv,
			String imgUrl, final int defaultImg) {
		FinalBitmap finalBitmap = FinalBitmap.create(c);// 申明并获取bitmap实例
		if (imgUrl != null) {
			if ("".equals(imgUrl)) {
			}
		}
		finalBitmap.configDisplayer(new Displayer() {
			@Override
			public void loadFailDisplay(View imageView, Bitmap bitmap) {
				L.e("loadFailDisplay");
				// A defaultImg of -1 means "no fallback". A failed load then only logs, and the
				// view keeps its previous content.
				if(defaultImg!=-1){
					((ImageView) imageView).setImageResource(defaultImg);
				}
			}

			@Override
			public void loadCompletedisplay(View imageView, Bitmap bitmap,
					BitmapDisplayConfig config) {
				L.e("loadCompletedisplay");
				((ImageView) imageView).setImageBitmap(bitmap);
			}
		});
		// With -1 no loading placeholder is configured either. For example, showImage(c, iv, url,
		// -1) shows nothing extra until the bitmap arrives.
		if(defaultImg!=-1){
		     Bitmap loadImg = BitmapFactory.decodeResource(c.getResources(),
			 defaultImg);
		     finalBitmap.configLoadingImage(loadImg);// 设置图片
		}
		finalBitmap.configRecycleImmediately(true);
		finalBitmap.display(iv, imgUrl);
	}

	/**
	 * 加载头像
	 * c:为上下文。iv:为显示image。imgUrl:要显示的图片url。defaultImg：没有找到的图片
	 */
	public static void showCircleImage(final Context c, final CircleImageView iv,
									   String imgUrl, final int defaultImg) {
		FinalBitmap finalBitmap = FinalBitmap.create(c);// 申明并获取bitmap实例

		finalBitmap.configDisplayer(new Displayer() {
			@Override
			public void loadFailDisplay(View imageView, Bitmap bitmap) {
				L.e("loadFailDisplay");
				((CircleImageView) imageView).setImageResource(defaultImg);
			}

			@Override
			public void loadCompletedisplay(View imageView, Bitmap bitmap,
											BitmapDisplayConfig config) {
				L.e("loadCompletedisplay");
				((CircleImageView) imageView).setImageBitmap(bitmap);
			}
		});

		 // Unlike showImage there is no -1 check here, so defaultImg must be a real drawable id.
		 // It is decoded for the placeholder and also set on failure.
		 Bitmap loadImg = BitmapFactory.decodeResource(c.getResources(),defaultImg);
		 finalBitmap.configLoadingImage(loadImg);// 设置图片
		finalBitmap.configRecycleImmediately(true);
		finalBitmap.display(iv, imgUrl);
	}
}
