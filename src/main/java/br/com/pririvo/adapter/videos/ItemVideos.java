/*
 * Draws one video row and opens the player screen when it is tapped. The constructor inflates
 * item_video into this layout and attaches a click listener. The row keeps the shared video list,
 * channel list, selected channel and MediaPlayer it was built with, and only its position changes,
 * through setPosition, when the adapter reuses it. On a tap those references are copied into
 * static fields of PlayerControlsDemoActivity before that activity starts. The loader callbacks
 * clear or set the thumbnail background and redraw.
 */
package br.com.pririvo.adapter.videos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import br.com.pririvo.activity.PlayerControlsDemoActivity;
import br.com.pririvo.bean.Canal;
import br.com.pririvo.bean.Video;
import br.com.pririvo.kidstv.R;
import br.com.pririvo.util.ImageVideoProcessingCallback;
import br.com.pririvo.util.Utils;
import br.com.pririvo.util.VideoProcessingCallback;

import java.util.ArrayList;

public class ItemVideos extends LinearLayout implements
		VideoProcessingCallback, ImageVideoProcessingCallback {

	private Activity activity;
	private Video video;
	private RelativeLayout videoRL;
	private ArrayList<Video> videos;
	private ArrayList<Canal> canais;
	private Canal canalSelecionado;
	private int position;
	private Context context;
	public MediaPlayer player;

	public ItemVideos(final Activity activity, final Context context,
			final Video video, final ArrayList<Video> videos,
			final ArrayList<Canal> canais, final Canal canalSelecionado,
			final int position, final MediaPlayer player) {

		super(context);
		this.activity = activity;
		this.videos = videos;
		this.canais = canais;
		this.canalSelecionado = canalSelecionado;
		this.position = position;
		this.context = context;
		this.player = player;
		this.init();
	}

	private void init() {
		try {

			// Passing this as the root attaches the layout's views to this LinearLayout, so
			// findViewById below finds them. If inflation fails, videoRL stays null and the
			// exception is only printed.
			inflate(this.getContext(), R.layout.item_video, this);
			this.videoRL = this.findViewById(R.id.video);

			this.videoRL.setOnClickListener(new VideoClickListener());

		} catch (Exception e) {
			System.out.println("@init(): " + e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * The adapter calls this on every getView, so a recycled row opens the video now at this list
	 * position.
	 */
	public void setPosition(final int pos) {
		this.position = pos;

	}

	private class VideoClickListener implements View.OnClickListener {

		public void onClick(View v) {
			try {
				if (videos != null) {
					// The list is read at click time, so the tap opens whatever the shared list
					// holds at this index now. An index past the end throws and is only printed.
					Video video = videos.get(position);
					// The Intent below carries no extras, so these static fields are how the
					// video, list, channels and player get to the new screen. They must be set
					// before startActivity.
					PlayerControlsDemoActivity.video = video;
					PlayerControlsDemoActivity.videos = videos;
					PlayerControlsDemoActivity.canais = canais;
					PlayerControlsDemoActivity.canalSelecionado = canalSelecionado;
					PlayerControlsDemoActivity.player = player;

					context.startActivity(new Intent(activity,
							PlayerControlsDemoActivity.class));
				}
			} catch (Exception e) {
				System.out.println("@onClick(): " + e.getMessage());
				e.printStackTrace();
			}

		}
	}

	public void onVideoPreProcessing() {
		this.invalidate();

	}

	public void onVideoProcessing(final Video result) {
		this.invalidate();

	}

	public void onImageVideoPreProcessing() {
		try {
			// Clearing the background first keeps a reused row from showing the previous video's
			// thumbnail while the new one loads.
			this.videoRL.setBackgroundDrawable(null);
			this.invalidate();
		} catch (Exception e) {
			System.out.println("@onImageVideoPreProcessing(): "
					+ e.getMessage());
			e.printStackTrace();
		}

	}

	public void onImageVideoProcessing(final Bitmap bitmap) {
		try {
			if (bitmap != null) {

				// The bitmap goes through Utils.arredondarImagem with 70f before it becomes the
				// background. A null bitmap keeps the current background but still triggers a
				// redraw.
				Drawable dr = new BitmapDrawable(Utils.arredondarImagem(bitmap,
						70f));
				this.videoRL.setBackgroundDrawable(dr);
			}
			this.invalidate();
		} catch (Exception e) {
			System.out.println("@onImageVideoProcessing(): " + e.getMessage());
			e.printStackTrace();
		}

	}
}
