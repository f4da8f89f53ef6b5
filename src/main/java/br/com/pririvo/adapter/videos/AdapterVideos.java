/*
 * Supplies the rows for a list of Video objects. getCount and getItem read the list given to the
 * constructor, and getView builds or reuses an ItemVideos row and hands it to ImageVideoLoader and
 * VideoLoader. The channel list is read from the static VideosActivity.canais once, when the
 * adapter is built, so assigning a new list to that field later does not reach this adapter. The
 * MediaPlayer and selected channel are passed on to each new row for use when a video is tapped.
 */
package br.com.pririvo.adapter.videos;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.pririvo.activity.VideosActivity;
import br.com.pririvo.bean.Canal;
import br.com.pririvo.bean.Video;
import br.com.pririvo.util.ImageVideoLoader;
import br.com.pririvo.util.VideoLoader;

import java.util.ArrayList;

public class AdapterVideos extends BaseAdapter {

    private Activity activity;
    private Context context;
    private ArrayList<Video> videos;
    private ArrayList<Canal> canais;
    LayoutInflater inflater;
    public MediaPlayer player;
    private Canal canalSelecionado;

    public AdapterVideos(final Activity activity, final Context context, final ArrayList<Video> videos,
            final MediaPlayer player, Canal canalSelecionado) {

        this.activity = activity;
        this.context = context;
        this.videos = videos;
        this.player = player;
        this.canais = VideosActivity.canais;
        this.canalSelecionado = canalSelecionado;
    }

    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return this.videos == null ? 0 : this.videos.size();
    }

    public Video getItem(int position) {
        return this.videos.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled convertView keeps the video list, channels and player it was created with; only
     * its position is refreshed. Any exception is printed, and whatever row exists at that point
     * is returned.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemVideos view = null;
        try {
            Video video = this.videos.get(position);
            if (convertView == null) {
                view = new ItemVideos(this.activity, this.context, video, this.videos, this.canais,
                        this.canalSelecionado, position, this.player);
            }
            else {
                view = (ItemVideos) convertView;
            }
            // Needed for reused rows, so a tap opens the video now at this position rather than
            // the one the row first showed.
            view.setPosition(position);
            Canal canal = new Canal();
            canal.setId(video.getIdCanal().toString());
            // Video.getFoto returns the video id, so the image request is keyed by id; the row,
            // which implements ImageVideoProcessingCallback, is passed as the target.
            ImageVideoLoader.getInstance().displayImage(video.getFoto(), view);
            VideoLoader.getInstance().displayString(video, view);

        }
        catch (Exception e) {
            System.out.println("@getView(): " + e.getMessage());
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
