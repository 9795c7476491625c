/*
 * A RecyclerView adapter that shows one gallery cell per Movie. onCreateViewHolder inflates
 * movie_image_gallery_item and wraps it in ImageViewHolder, which finds the image and caption
 * views once. onBindViewHolder then fills that holder from the movies entry at the given position.
 * It resets the poster to a placeholder, sets the name as a caption, and asks the loader from
 * MovieImageLoaderHolder for the poster, hiding the caption once the bitmap arrives. It also shows
 * or hides a preferential badge. Every method reads the shared movies list directly.
 */
package com.meituan.android.movie.tradebase.show;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MovieImageAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stored as passed rather than copied, so the caller and this adapter share one list; counts,
     * lookups and binds all read its current contents.
     */
    public List<Movie> movies;

    public MovieImageAdapter(List<Movie> movies) {
        // When PatchProxy reports a patch, the assignment below is skipped and the patch runs
        // instead.
        if(PatchProxy.isSupport(new Object[]{movies}, this, patchRedirect, false, "0c69041aac957aac6cf0fb058ddb4e68", 6917529027641081856L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movies}, this, patchRedirect, false, "0c69041aac957aac6cf0fb058ddb4e68", new Class[]{List.class}, Void.TYPE);
        } else {
            this.movies = movies;
        }
    }

    /**
     * Finds a movie's adapter position with List.indexOf, so matching uses Movie.equals. It
     * returns -1 when the list is null or holds no equal movie, and the first index when
     * duplicates exist.
     */
    public int positionOf(Movie movie) {
        if(PatchProxy.isSupport(new Object[]{movie}, this, patchRedirect, false, "b9af56783385ef5bd2c7b272c81cd3eb", 4611686018427387904L, new Class[]{Movie.class}, Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[]{movie}, this, patchRedirect, false, "b9af56783385ef5bd2c7b272c81cd3eb", new Class[]{Movie.class}, Integer.TYPE)).intValue();
        } else {
            return this.movies != null?this.movies.indexOf(movie):-1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(PatchProxy.isSupport(new Object[]{parent, Integer.valueOf(viewType)}, this, patchRedirect, false, "135dbac87904e3cdb9096b206aa88a6d", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder)PatchProxy.accessDispatch(new Object[]{parent, Integer.valueOf(viewType)}, this, patchRedirect, false, "135dbac87904e3cdb9096b206aa88a6d", new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        } else {
            // "layout_inflater" is the key for Context.LAYOUT_INFLATER_SERVICE.
            LayoutInflater inflater = (LayoutInflater)parent.getContext().getSystemService("layout_inflater");
            // attachToRoot is false because RecyclerView adds the item view itself; attaching here
            // would give the child a parent too early.
            View view = inflater.inflate(R.layout.movie_image_gallery_item, parent, false);
            return new MovieImageAdapter.ImageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this, patchRedirect, false, "94958f495979390ed4f6c7eaaa732c7b", 4611686018427387904L, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this, patchRedirect, false, "94958f495979390ed4f6c7eaaa732c7b", new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else {
            // position comes from RecyclerView and lies in 0..getItemCount()-1, which matches
            // movies.size().
            Movie movie = this.movies.get(position);
            final MovieImageAdapter.ImageViewHolder imageHolder = (MovieImageAdapter.ImageViewHolder)holder;
            // Holders are recycled, so the placeholder is set first to clear the poster left by
            // the previous movie before the new one loads.
            imageHolder.imageView.setImageResource(R.drawable.movie_image_bg);
            imageHolder.nameView.setText(movie.getName());
            // The holder is final so the anonymous callback can capture it; the string argument is
            // passed through to the loader as is.
            MovieImageLoaderHolder.getLoader().loadImage(imageHolder.imageView.getContext(), movie.getImg(), "/174.244/", imageHolder.imageView, new MovieImageLoader.ImageLoadCallback() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if(PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false, "8779c9f50ff9ccdd4a8c131b85af7ae2", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false, "8779c9f50ff9ccdd4a8c131b85af7ae2", new Class[]{Bitmap.class}, Void.TYPE);
                    } else {
                        // 8 is View.GONE: once a poster bitmap arrives, the caption is removed
                        // from the layout.
                        imageHolder.nameView.setVisibility(8);
                    }
                }
            });
            // 0 is View.VISIBLE and 8 is View.GONE. The badge shows only when getPreferential()
            // returns exactly 1, and any other value hides it. The view is looked up through
            // itemView on every bind instead of being cached in the holder.
            holder.itemView.findViewById(R.id.preferential).setVisibility(movie.getPreferential() == 1?0:8);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the current size of movies on every call, so the count follows changes to the
        // shared list.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "08d98891edda600d7462fa9232026add", 4611686018427387904L, new Class[0], Integer.TYPE)?((Integer)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "08d98891edda600d7462fa9232026add", new Class[0], Integer.TYPE)).intValue():this.movies.size();
    }

    /**
     * Finds the two child views once per inflated item, so binds reuse them instead of searching
     * the view tree.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView imageView;

        ImageViewHolder(View rootView) {
            super(rootView);
            this.imageView = (ImageView)rootView.findViewById(R.id.image);
            this.nameView = (TextView)rootView.findViewById(R.id.text);
        }
    }
}
