/*
 * Shows image and video files as thumbnails in a RecyclerView, opens a tapped item in
 * Imageshow_Activity, and turns a long press into a contextual action mode for selecting and
 * deleting files. The selection lives in selectedList, which onBindViewHolder, the click handlers,
 * the action mode callback and DeleteAsyncTask all read and replace. IsLongClick switches a tap
 * from opening the viewer to toggling the selection. The type value picks which host activity's
 * static views are hidden, restored or cast to, and whether FileHelper deletes through the media
 * store or the local directory. Items start as an empty list until setItems hands one in.
 */
package com.lanvedor.status.saver.storysaver.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanvedor.status.saver.storysaver.Model.ImageModel;
import com.lanvedor.status.saver.storysaver.R;
import com.lanvedor.status.saver.storysaver.activity.Imageshow_Activity;
import com.lanvedor.status.saver.storysaver.activity.Saved_Activity;
import com.lanvedor.status.saver.storysaver.activity.Status_Saver_Activity;
import com.lanvedor.status.saver.storysaver.util.FileHelper;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecentImageListAdapter extends RecyclerView.Adapter<RecentImageListAdapter.ImageListViewHolder> {

    private Activity ctx;
    private List<ImageModel> items;
    /**
     * 0 means the host is Status_Saver_Activity and 2 means Saved_Activity; a long press with any
     * other value starts no action mode, and a tap passes every non-zero value on as 2.
     */
    private final int type;
    /**
     * Static so the running mode can be ended from the selection handler and from DeleteAsyncTask
     * after it finishes.
     */
    public static ActionMode actionMode;
    /**
     * Entries are found with contains, remove and indexOf, so matching goes by ImageModel.equals.
     */
    ArrayList<ImageModel> selectedList = new ArrayList<>();
    /**
     * IsLongClick is true while selection mode is on; IsSelectAll tracks which state the
     * select-all button is in.
     */
    boolean IsLongClick = false, IsSelectAll = false;
    ActionMode.Callback callback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            actionMode.getMenuInflater().inflate(R.menu.photovault_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // The host's own toolbars are hidden while the contextual bar is up;
            // onDestroyActionMode shows them again.
            if (type == 0) {
                Status_Saver_Activity.collage_data_toolbar.setVisibility(View.GONE);
                Status_Saver_Activity.collapsingToolbarLayout.setVisibility(View.GONE);
            } else if (type == 2) {
                Saved_Activity.collage_data_toolbar_saved.setVisibility(View.GONE);
                Saved_Activity.collapsingToolbarLayoutsaved.setVisibility(View.GONE);
            }

            // Returning false tells the framework the menu was not changed here.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            // Stored so that DeleteAsyncTask can finish this same mode when deletion is done.
            RecentImageListAdapter.actionMode = actionMode;
            switch (menuItem.getItemId()) {
                case R.id.ic_delete:
                    new DeleteAsyncTask().execute();
                    return true;
                case R.id.ic_selectall:
                    // The first press copies every item into a new selection list; the second
                    // press clears it and ends the mode.
                    if (!IsSelectAll) {
                        IsSelectAll = true;
                        menuItem.setIcon(ctx.getResources().getDrawable(R.drawable.iv_selectall));
                        selectedList = new ArrayList<>();
                        selectedList.addAll(items);
                        notifyDataSetChanged();
                    } else {
                        IsSelectAll = IsLongClick = false;
                        menuItem.setIcon(ctx.getResources().getDrawable(R.drawable.ic_unselectall));
                        selectedList = new ArrayList<>();
                        notifyDataSetChanged();
                        // Finishing the mode runs onDestroyActionMode, which resets the flags and
                        // selection again.
                        actionMode.finish();
                    }

                    return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            // Leaving the mode by any route clears the selection and redraws every row so no check
            // marks stay visible.
            IsLongClick = IsSelectAll = false;
            selectedList = new ArrayList<>();
            notifyDataSetChanged();
            // The host toolbars come back 500 ms after the mode is destroyed, not at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (type == 0) {
                        Status_Saver_Activity.collage_data_toolbar.setVisibility(View.VISIBLE);
                        Status_Saver_Activity.collapsingToolbarLayout.setVisibility(View.VISIBLE);
                    } else if (type == 2) {
                        Saved_Activity.collage_data_toolbar_saved.setVisibility(View.VISIBLE);
                        Saved_Activity.collapsingToolbarLayoutsaved.setVisibility(View.VISIBLE);
                    }
                }

            }, 500L);

        }
    };

    public RecentImageListAdapter(Activity ctx, int type) {
        this.ctx = ctx;
        this.type = type;
        this.items = new ArrayList<>();
    }

    /**
     * Because clear runs on the old list object itself, any other holder of that list also sees it
     * emptied.
     */
    public void setItems(List<ImageModel> items) {
        // The old list is emptied only when it is not the one handed in again.
        if (this.items != items) {
            this.items.clear();
        }

        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecentImageListAdapter.ImageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.recent_image_list_item, parent, false);
        return new ImageListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageListViewHolder holder, final int position) {

        // The listener hides the row's spinner both on success and on failure; returning false
        // lets Glide still set the result on the image view.
        Glide.with(ctx).load(new File(items.get(position).getCompletePath()))
                .crossFade()
                .listener(new RequestListener<File, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.thumbnailImageView);
        if (IsLongClick) {
            holder.select.setVisibility(View.INVISIBLE);
        } else {
            holder.select.setVisibility(View.INVISIBLE);
        }
        // The mark ends up visible only when the selection is non-empty and contains this row's
        // item; in every other case it is GONE.
        try {
            if (selectedList.size() > 0) {
                holder.select.setVisibility(View.VISIBLE);
                if (selectedList.contains(items.get(position)))
                    holder.select.setVisibility(View.VISIBLE);
                else
                    holder.select.setVisibility(View.GONE);
            } else {
                holder.select.setVisibility(View.GONE);
            }
        } catch (Exception E) {
            holder.select.setVisibility(View.INVISIBLE);
        }


        // Each thumbnail gets its file name as transition name, so names must be unique among
        // shown items for shared transitions to match.
        ViewCompat.setTransitionName(holder.thumbnailImageView, items.get(position).getFileName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode a tap toggles this item; otherwise the viewer opens at this
                // position with the whole list.
                if (IsLongClick)
                    addRemoveSelectionList(holder, position);
                else {
                    Intent intent = new Intent(ctx, Imageshow_Activity.class);
                    intent.putExtra("pos", position);
                    if (type == 0) {
                        intent.putExtra("type", 0);
                    } else {
                        intent.putExtra("type", 2);
                    }
                    // The cast throws ClassCastException if the list given to setItems is not
                    // Serializable.
                    intent.putExtra("imagemodel", (Serializable) items);
                    ctx.startActivity(intent);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The context is cast to the host activity that matches type, so the adapter must
                // be created by that activity; starting the mode runs onCreateActionMode and
                // onPrepareActionMode.
                if (type == 0) {
                    actionMode = ((Status_Saver_Activity) ctx).startSupportActionMode(callback);
                } else if (type == 2) {
                    actionMode = ((Saved_Activity) ctx).startSupportActionMode(callback);
                }
                IsLongClick = true;
                // The pressed item becomes the first selected one.
                addRemoveSelectionList(holder, position);
                return true;
            }
        });

        // Durations are read synchronously while binding. For 125000 ms the steps give seconds
        // 125, hours 0, minutes 2, so the label reads "02:05"; hours are not in the text, so
        // 3725000 ms also reads "02:05".
        if (items.get(position).isPlayableMedia()) {
            holder.duration.setVisibility(View.VISIBLE);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            File file = new File(items.get(position).getCompletePath());
            if (file.exists()) {
                retriever.setDataSource(ctx, Uri.fromFile(file));
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                int duration = time == null ? 0 : Integer.parseInt(time);
                int seconds = duration / 1000;
                int hours = seconds / 3600;
                int minutes = seconds / 60 - hours * 60;
                String longDuration = String.format("%02d:%02d", minutes, seconds - hours * 3600 - minutes * 60);
                try {
                    // On newer platform versions release can throw IOException, which is only
                    // printed here.
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                holder.duration.setText(longDuration);
                // A file with no duration in its metadata hides the label, as a missing file does.
                holder.duration.setVisibility(time == null ? View.GONE : View.VISIBLE);
            } else {
                holder.duration.setVisibility(View.GONE);
            }

        } else
            holder.duration.setVisibility(View.GONE);

    }

    /**
     * Toggles one item in the selection and updates its mark. When the last item is removed,
     * selection mode ends. Any exception thrown inside is caught and ignored, so the selection
     * keeps whatever state it reached before the failure.
     */
    public void addRemoveSelectionList(ImageListViewHolder holder, int position) {
        try {

            holder.select.setVisibility(View.VISIBLE);
            if (items.size() > 0) {
                if (selectedList.contains(items.get(position))) {
                    selectedList.remove(items.get(position));
                    holder.select.setVisibility(View.GONE);
                } else {
                    selectedList.add(items.get(position));
                    holder.select.setVisibility(View.VISIBLE);
                }
            } else {
                selectedList.add(items.get(position));
                holder.select.setVisibility(View.VISIBLE);
            }
            // An empty selection ends the mode; finishing it runs onDestroyActionMode, which also
            // redraws all rows.
            if (selectedList.size() <= 0) {
                IsLongClick = false;
                notifyItemChanged(position);
                actionMode.finish();
            }

        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    class ImageListViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnailImageView;
        ImageView select;
        ProgressBar progressBar;
        TextView duration;

        public ImageListViewHolder(View itemView) {
            super(itemView);

            thumbnailImageView = itemView.findViewById(R.id.image_thumbnail);
            progressBar = itemView.findViewById(R.id.progress_bar);
            duration = itemView.findViewById(R.id.duration);
            select = itemView.findViewById(R.id.select);

        }
    }

    /**
     * Shows a wait dialog, deletes each selected file off the main thread, then on the main thread
     * drops those items from the list and ends selection mode.
     */
    public class DeleteAsyncTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ctx);
            progressDialog.setMessage("Please wait..");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            FileHelper fileHelper = new FileHelper(ctx);
            Log.d("TAG", "doInBackground: " + selectedList.size());
            // Status items (type 0) go through deleteImageFromMedia; every other type goes through
            // deleteImageFromLocalDir.
            for (int i = 0; i < selectedList.size(); i++) {
                if (type == 0) {
                    fileHelper.deleteImageFromMedia(selectedList.get(i));
                } else {
                    fileHelper.deleteImageFromLocalDir(selectedList.get(i));
                }
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            for (int i = 0; i < selectedList.size(); i++) {
                // Removal goes by index, so each selected model must still be present in items, as
                // it is when the selection was built from them.
                items.remove(items.indexOf(selectedList.get(i)));
            }
            // When nothing is left, the host's list is swapped for its no-data view.
            if (items.size() == 0) {
                if (type == 0) {
                    Status_Saver_Activity.all_recycler_view.setVisibility(View.GONE);
                    Status_Saver_Activity.all_nodata.setVisibility(View.VISIBLE);
                } else {
                    Saved_Activity.save_recycler_view.setVisibility(View.GONE);
                    Saved_Activity.nodata.setVisibility(View.VISIBLE);
                }

            }
            selectedList = new ArrayList<>();
            progressDialog.dismiss();
            notifyDataSetChanged();
            IsLongClick = false;
            // Finishing the mode runs onDestroyActionMode, which restores the host toolbars.
            actionMode.finish();
        }
    }
}
