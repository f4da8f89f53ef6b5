/*
 * Draws one channel tile: a speech-balloon background chosen by position, and an image delivered
 * through the image callbacks, which round the bitmap or fall back to a default picture. Tapping
 * the image stores the selected channel, the channel list and the player in VideosActivity's
 * static fields, then opens that screen, showing the shared interstitial ad first when one is
 * loaded. The channel callbacks only redraw the tile.
 */
package br.com.pririvo.adapter.canais;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import br.com.pririvo.activity.VideosActivity;
import br.com.pririvo.bean.Canal;
import br.com.pririvo.kidstv.R;
import br.com.pririvo.util.CanalProcessingCallback;
import br.com.pririvo.util.ImageProcessingCallback;
import br.com.pririvo.util.Utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ItemCanais extends LinearLayout implements CanalProcessingCallback, ImageProcessingCallback {

	private ArrayList<Canal> canais;

	private int position;

	private ImageView imageView;

	private RelativeLayout relativeLayoutBalao;

	private RelativeLayout relativeLayoutCanal;

	private Context context;

	private Activity activity;

	public MediaPlayer player;

	InterstitialAd mInterstitialAd;

	public ItemCanais(Activity activity, Context context, ArrayList<Canal> canais, int position, MediaPlayer player, InterstitialAd mInterstitialAd) {
		super(context);

		this.activity = activity;
		this.canais = canais;
		this.position = position;
		this.context = context;
		this.player = player;
		this.mInterstitialAd = mInterstitialAd;

		init();
	}

	private void init() {
		try {
			inflate(getContext(), R.layout.item_canal, this);

			imageView = findViewById(R.id.imagemview);
			relativeLayoutBalao = findViewById(R.id.balao_fundo);
			relativeLayoutCanal = findViewById(R.id.relativeLayoutCanal);
			imageView.setOnClickListener(new CanalClickListener());

		} catch (Exception exception) {
			System.out.println("@init(): " + exception.getMessage());
			exception.printStackTrace();
		}
	}

	/**
	 * Called by AdapterCanais on every bind, so the click handler reads the current row's channel
	 * and the balloon matches it.
	 */
	public void setPosition(int position) {
		try {

			this.position = position;

			// Divisors are tested from 5 down, and the first that fits wins: 0 and 10 get
			// balao_01, 8 gets balao_05, 6 and 9 get balao_04, 2 gets balao_03, and 1 or 7 get
			// balao_02.
			if (this.position % 5 == 0) {
				relativeLayoutBalao.setBackgroundResource(R.drawable.balao_01);
			} else if (this.position % 4 == 0) {
				relativeLayoutBalao.setBackgroundResource(R.drawable.balao_05);
			} else if (this.position % 3 == 0) {
				relativeLayoutBalao.setBackgroundResource(R.drawable.balao_04);
			} else if (this.position % 2 == 0) {
				relativeLayoutBalao.setBackgroundResource(R.drawable.balao_03);
			} else if (this.position % 1 == 0) {
				relativeLayoutBalao.setBackgroundResource(R.drawable.balao_02);
			} else if (this.position == 0) {
				relativeLayoutBalao.setBackgroundResource(R.drawable.balao_02);
			}
		} catch (Exception exception) {
			System.out.println("@setPosition(): " + exception.getMessage());
			exception.printStackTrace();
		}
	}

	public void onCanalPreProcessing() {
		invalidate();
	}

	public void onCanalProcessing(Canal result) {
		invalidate();
	}

	public void onImagePreProcessing() {
		try {
			// Shows the default picture as the image while the real one loads, so a recycled tile
			// does not keep the previous channel's image.
			imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.imagem_default));
			invalidate();
		} catch (Exception exception) {
			System.out.println("@onImagePreProcessing(): " + exception.getMessage());
			exception.printStackTrace();
		}
	}

	public void onImageProcessing(Bitmap result) {
		try {
			if (result != null) {
				// Utils.arredondarImagem, given the value 220, rounds the bitmap before it is
				// shown.
				result = Utils.arredondarImagem(result, 220);
				imageView.setImageBitmap(result);
			} else {
				// A null bitmap sets the default picture as the background, while the image
				// drawable keeps what was last set.
				imageView.setBackgroundResource(R.drawable.imagem_default);
			}
			invalidate();
		} catch (Exception exception) {
			System.out.println("@onImageProcessing(): " + exception.getMessage());
			exception.printStackTrace();
		}
	}

	private class CanalClickListener implements OnClickListener {

		public void onClick(View view) {
			try {

				// With no channel list a tap does nothing; position indexes the list given at
				// construction and is updated only through setPosition.
				if (canais != null) {

					final Canal canal = canais.get(position);
					// VideosActivity.onCreate reads these static fields, so they are set before
					// the activity is started below.
					VideosActivity.canalSelecionado = canal;
					VideosActivity.canais = canais;
					VideosActivity.player = player;

					// This replaces any listener set by another tile on the shared ad. Closing the
					// ad starts VideosActivity; with no ad loaded, it starts at once.
					mInterstitialAd.setAdListener(new AdListener() {
						public void onAdClosed() {
							context.startActivity(new Intent(activity, VideosActivity.class));
						}
					});

					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					} else {
						context.startActivity(new Intent(activity, VideosActivity.class));
					}
				}
			} catch (Exception exception) {
				System.out.println("@onClick(): " + exception.getMessage());
				exception.printStackTrace();
			}
		}
	}
}
