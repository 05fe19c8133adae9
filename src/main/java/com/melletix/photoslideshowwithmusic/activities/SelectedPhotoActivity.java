/*
 * Lets the user pick photos from the gallery, shows them as a horizontal, drag-sortable strip of
 * thumbnails with a large preview of one photo, and hands them on either to the photo editor or to
 * movie creation. onCreate wires the views and opens the picker at once. onActivityResult then
 * fills items from the picked paths (request 100) or rebuilds it from the edited paths (request
 * 113, result 115). onClick reads items in their current order to start the editor or the movie
 * screen. items is passed to PhotoAdapter, and each change to it in this class is followed by
 * notifyDataSetChanged. While the screen exists it also replaces the process-wide default uncaught
 * exception handler, and onDestroy restores the earlier one.
 */
package com.melletix.photoslideshowwithmusic.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.melletix.photoeditor.activity.EditPhotoActivity;
import com.melletix.photoslideshowwithmusic.R;
import com.melletix.photoslideshowwithmusic.view.RoundRectView;
import com.slideshow.app.adapter.PhotoAdapter;
import com.slideshow.app.ads.AdManager;
import com.slideshow.app.model.PhotoItem;
import com.slideshow.app.ui.BaseActivity;
import com.slideshow.app.ui.PhotoItemListener;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;

public class SelectedPhotoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * number of time user pressed on movie_add_float Flot Action Button
     */
    public int clickCount = 1;

    /**
     * Backs the thumbnail strip, but the RecyclerView is given the drag-and-drop wrapper around
     * it, not this adapter itself.
     */
    public PhotoAdapter photoAdapter;
    public RecyclerView recyclerView;
    /**
     * Lets the user reorder thumbnails; drags begin on a long press only.
     */
    public RecyclerViewDragDropManager dragDropManager;
    // Array list of selected photo path
    public ArrayList<PhotoItem> items = new ArrayList<PhotoItem>();
    public ProgressDialog progressDialog;
    public RoundRectView recyclerContainer;
    public FloatingActionButton editPhotoButton;
    public ViewGroup movieAddFloatContainer;
    public FloatingActionButton addPhotoButton;
    public LinearLayout addMovieLayout;
    public PhotoItem previousItem;
    /**
     * The item whose photo fills photoView; after each pick or edit it is set to the first entry
     * of items.
     */
    public PhotoItem selectedItem;
    public ImageView photoView;
    // Store edited photo by user
    public ArrayList<String> afterPaths = null;
    // store selected position of recycler view 1st element default is 0
    public int position = 0;
    // Store selected photoes by user
    public ArrayList<String> selectedPaths = new ArrayList<String>();
    // To create a movie we need at least 3 photos, that will be added in moviePaths
    public ArrayList<String> moviePaths = new ArrayList<String>();
    /**
     * File Uri built from selectedItem's path, which Glide loads into photoView.
     */
    public Uri currentUri = null;
    // the default handler from before this screen set its own; it is put back at destroy
    public Thread.UncaughtExceptionHandler earlierHandler;

    /**
     * This function open matisse instance to select Image from gallery
     */
    public final void openMatisse() {

        // The fragment reference below always holds null, so the launch further down goes through
        // the activity.
        WeakReference activity = new WeakReference(this);

        WeakReference fragment = new WeakReference(null);

        Set mimeTypes = MimeType.ofImage();

        // The picker library's single shared settings object; the picker reads these settings, so
        // every field is written before the intent is sent.
        SelectionSpec selectionSpec = SelectionSpec.InstanceHolder.INSTANCE;
        // reset the selection spec to its defaults
        selectionSpec.mimeTypeSet = null;
        selectionSpec.mediaTypeExclusive = true;
        selectionSpec.showSingleMediaType = false;
        selectionSpec.themeId = R.style.Matisse_Zhihu;
        selectionSpec.orientation = 0;
        selectionSpec.countable = false;
        selectionSpec.maxSelectable = 1;
        selectionSpec.spanCount = 3;
        selectionSpec.thumbnailScale = 0.5F;
        selectionSpec.imageEngine = new GlideEngine();
        selectionSpec.hasInited = true;
        selectionSpec.originalMaxSize = Integer.MAX_VALUE;
        selectionSpec.showPreview = true;
        // apply the options used by this screen
        selectionSpec.mimeTypeSet = mimeTypes;
        selectionSpec.mediaTypeExclusive = false;
        selectionSpec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        selectionSpec.showSingleMediaType = true;
        selectionSpec.themeId = R.style.Matisse_Dracula;
        selectionSpec.countable = true;
        selectionSpec.maxSelectable = 30;
        selectionSpec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        selectionSpec.thumbnailScale = 0.85F;
        selectionSpec.imageEngine = new GlideEngine();
        selectionSpec.showPreview = false;

        Activity activity1 = (Activity) activity.get();
        if (activity1 != null) {
            Intent intent = new Intent(activity1, MatisseActivity.class);
            Fragment fragment1 = (Fragment) fragment.get();
            if (fragment1 != null) {
                fragment1.startActivityForResult(intent, 100);
                return;
            }

            // Request code 100 routes the picked paths to the first branch of onActivityResult.
            activity1.startActivityForResult(intent, 100);
        }


    }

    @Override
    @SuppressLint({"RestrictedApi"})
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled picker leaves the screen unchanged.
        if (resultCode == -1) {
            if (data != null) {
                if (requestCode == 100) {
                    selectedPaths.clear();

                    // The picker returns file paths under this key; the returned list replaces the
                    // selectedPaths object.
                    this.selectedPaths = data.getStringArrayListExtra("extra_result_selection_path");
                    if (selectedPaths != null && !selectedPaths.isEmpty()) {
                        // Swaps the empty-state layout for the thumbnail strip and shows the add
                        // and edit buttons.
                        addMovieLayout.setVisibility(View.GONE);
                        recyclerContainer.setVisibility(View.VISIBLE);
                        addPhotoButton.setVisibility(View.VISIBLE);
                        editPhotoButton.setVisibility(View.VISIBLE);

                        // Each path becomes a PhotoItem whose id is its index in this pick; the
                        // new items are appended after any already in items.
                        for (int i = 0; i < selectedPaths.size(); i++) {
                            items.add(new PhotoItem(i, selectedPaths.get(i)));

                        }
                        selectedItem = items.get(0);
                        currentUri = Uri.fromFile(new File(selectedItem.path));
                        // Center-crops into the preview, shows a placeholder while loading and an
                        // error drawable on failure; thumbnail(0.1f) first shows a copy at a tenth
                        // of the size.
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.centerCrop().placeholder(R.drawable.photo_placeholder).error(R.drawable.photo_error);
                        Glide.with(this)
                                .load(currentUri).apply(requestOptions).thumbnail(0.1f)
                                .into(photoView);
                        photoAdapter.notifyDataSetChanged();

                    }
                }
            }
        }
        // 113 is the request code used when starting the editor, and 115 is the result code it
        // returns; this check stands apart from the RESULT_OK check above.
        if (requestCode == 113
                && resultCode == 115) {
            // "AFTER" holds the paths of the photos after editing.
            afterPaths = data.getStringArrayListExtra("AFTER");

            // All three lists are cleared so items is rebuilt only from the edited paths, with ids
            // starting again at 0.
            selectedPaths.clear();
            moviePaths.clear();
            items.clear();
            if (afterPaths != null) {
                selectedPaths.addAll(afterPaths);


                for (int i = 0; i < selectedPaths.size(); i++) {
                    items.add(new PhotoItem(i, selectedPaths.get(i)));
                }
            }
            selectedItem = items.get(0);
            currentUri = Uri.fromFile(new File(selectedItem.path));

            RequestOptions requestOptions = new RequestOptions();
            requestOptions.centerCrop().placeholder(R.drawable.photo_placeholder).error(R.drawable.photo_error);
            Glide.with(this)
                    .load(currentUri).apply(requestOptions).thumbnail(0.1f)
                    .into(photoView);
            // the thumbnails show the edited photos
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View paramView) {
        int i = paramView.getId();
        switch (i) {
            // Sends every path in the strip's current order, so a reorder made by dragging carries
            // into the editor, together with position.
            case R.id.btnEditPhoto: {
                Intent editIntent = new Intent(this, EditPhotoActivity.class);
                ArrayList<String> localArrayList = new ArrayList<String>();
                for (int k = 0; k < items.size(); k++) {
                    localArrayList.add(items.get(k).path);
                }
                editIntent.putStringArrayListExtra("PHOTO", localArrayList);
                editIntent.putExtra("POSITION", position);
                // The editor starts only when position points into the list; with no photos,
                // position 0 is not less than size 0, so nothing happens.
                if (position < localArrayList.size()) {
                    startActivityForResult(editIntent, 113);
                }
                break;
            }
            // The empty-state layout and the add button both open the picker.
            case R.id.movie_add:
            case R.id.photo_add_float:
                openMatisse();
                break;
            case R.id.movie_add_float: {
                // The dialog stays up while CreateMovieActivity starts; onStop dismisses it once
                // this screen is hidden.
                this.progressDialog = new ProgressDialog(this);
                this.progressDialog.setMessage(getString(R.string.com_facebook_loading));
                this.progressDialog.setCanceledOnTouchOutside(false);
                this.progressDialog.show();
                clickCount++;
                photoAdapter.notifyDataSetChanged();
                moviePaths.clear();
                // Collects paths in display order, so the movie follows the order the user dragged
                // the thumbnails into.
                for (int k = 0; k < items.size(); k++) {
                    moviePaths.add(items.get(k).path);
                }
                photoAdapter.notifyDataSetChanged();
                // A movie needs at least three photos; with two, for example, the dialog is
                // dismissed and a toast is shown instead.
                if (moviePaths.size() < 3) {
                    if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
                        this.progressDialog.dismiss();
                    }
                    Toast.makeText(this, getString(R.string.more_than_3_photos), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent movieIntent = new Intent(this, CreateMovieActivity.class);
                Bundle localBundle = new Bundle();
                // CreateMovieActivity receives the ordered paths under the "PHOTO" key.
                localBundle.putStringArrayList("PHOTO", moviePaths);
                movieIntent.putExtras(localBundle);
                startActivity(movieIntent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_selected_photo);
        // Replaces the process-wide default handler while this screen exists: any thread without
        // its own handler logs uncaught exceptions, then hands them on to the earlier handler,
        // which ends the process as usual.
        earlierHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Log.e("EXCEPTION_IN_THREAD", t.getName() + " : " + e.getMessage());
                earlierHandler.uncaughtException(t, e);
            }
        });


        recyclerContainer = (RoundRectView) findViewById(R.id.llRecyclerView);
        editPhotoButton = (FloatingActionButton) findViewById(R.id.btnEditPhoto);

        movieAddFloatContainer = (ViewGroup) findViewById(R.id.movie_add_float);
        addPhotoButton = (FloatingActionButton) findViewById(R.id.photo_add_float);
        addMovieLayout = (LinearLayout) findViewById(R.id.movie_add);

        photoView = (ImageView) findViewById(R.id.imageViewPhoto);

        this.addPhotoButton.setOnClickListener(this);
        this.addMovieLayout.setOnClickListener(this);
        this.editPhotoButton.setOnClickListener(this);
        this.movieAddFloatContainer.setOnClickListener(this);

        // Thumbnails scroll horizontally in one row.
        recyclerView = findViewById(R.id.recyclerPhoto);
        dragDropManager = new RecyclerViewDragDropManager();
        // With initiation on move turned off, a normal swipe scrolls the strip and only a long
        // press starts a drag.
        dragDropManager.setInitiateOnMove(false);
        dragDropManager.setInitiateOnLongPress(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new PhotoAdapter(items, this, new PhotoItemListener(this));
        photoAdapter.setHasStableIds(true);

        // wrap the adapter so its items can be dragged; stable ids are required
        // The RecyclerView is given the wrapper, not photoAdapter directly.
        recyclerView.setAdapter(dragDropManager.createWrappedAdapter(photoAdapter));

        // attach the drag and drop manager to the recycler view
        dragDropManager.attachRecyclerView(recyclerView);

        // The picker opens as soon as the screen is created, so the user picks photos first.
        openMatisse();

        // interstitialAd is static and so shared across screens; a loaded ad is shown here and
        // another load starts for the next screen.
        AdManager ad = new AdManager(this);
        if (AdManager.interstitialAd != null) {
            AdManager.interstitialAd.show(this);
            ad.loadInterstitialAd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Puts back the handler saved in onCreate so the replacement does not outlive this screen.
        Thread.setDefaultUncaughtExceptionHandler(earlierHandler);
        Runtime.getRuntime().gc();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();


    }

    @Override
    public void onStop() {
        // Dismisses the loading dialog from the movie button before the screen is hidden, for
        // example when CreateMovieActivity comes to the front.
        if ((progressDialog != null) && (progressDialog.isShowing())) {
            progressDialog.dismiss();
        }
        super.onStop();
    }
}
