/*
 * Stub picker that walks the Pictures and DCIM folders for files, while Matisse itself queries the
 * media store.
 */
package com.zhihu.matisse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zhihu.matisse.internal.entity.SelectionSpec;

import com.melletix.photoslideshowwithmusic.R;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Stand-in for the Matisse image picker: a grid of the image files in the device's Pictures and
 * DCIM folders. A tap selects or unselects a photo (at most the spec's maxSelectable); Apply returns the
 * chosen paths in the order chosen as "extra_result_selection_path", Back returns cancelled.
 */
public class MatisseActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public SelectionSpec spec = SelectionSpec.InstanceHolder.INSTANCE;
    public ArrayList<File> files = new ArrayList<File>();
    // paths in the order chosen
    public ArrayList<String> chosen = new ArrayList<String>();
    public GridView grid;
    public Button apply;
    public int size;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(spec.themeId);
        super.onCreate(savedInstanceState);
        find(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        find(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        Collections.sort(files);
        size = getResources().getDisplayMetrics().widthPixels / spec.spanCount;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        apply = new Button(this);
        apply.setOnClickListener(this);
        root.addView(apply, new LinearLayout.LayoutParams(-2, -2, 0));
        grid = new GridView(this);
        grid.setNumColumns(spec.spanCount);
        grid.setAdapter(new BaseAdapter() {
            public int getCount() {
                return files.size();
            }

            public Object getItem(int position) {
                return files.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    FrameLayout cell = new FrameLayout(MatisseActivity.this);
                    cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    cell.addView(new ImageView(MatisseActivity.this));
                    TextView number = new TextView(MatisseActivity.this);
                    number.setBackgroundResource(R.color.colorAccent);
                    number.setPadding(16, 4, 16, 4);
                    cell.addView(number, new FrameLayout.LayoutParams(-2, -2, Gravity.END));
                    view = cell;
                }
                FrameLayout cell = (FrameLayout) view;
                spec.imageEngine.loadThumbnail(MatisseActivity.this, size, (ImageView) cell.getChildAt(0), files.get(position));
                int index = chosen.indexOf(files.get(position).getAbsolutePath());
                TextView number = (TextView) cell.getChildAt(1);
                number.setText(String.valueOf(index + 1));
                number.setVisibility(index < 0 ? View.GONE : View.VISIBLE);
                return view;
            }
        });
        grid.setOnItemClickListener(this);
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        update();
    }

    // adds the image files under dir, subfolders included
    public void find(File dir) {
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        for (File file : list) {
            if (file.isDirectory()) {
                find(file);
            } else if (spec.mimeTypeSet.contains(URLConnection.guessContentTypeFromName(file.getName()))) {
                files.add(file);
            }
        }
    }

    public void update() {
        apply.setText(getString(R.string.matisse_apply, chosen.size(), spec.maxSelectable));
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = files.get(position).getAbsolutePath();
        if (!chosen.remove(path) && chosen.size() < spec.maxSelectable) {
            chosen.add(path);
        }
        update();
    }

    @Override
    public void onClick(View view) {
        Intent data = new Intent();
        // Only the path list is returned, unlike Matisse, which also puts the selected Uris under
        // extra_result_selection.
        data.putStringArrayListExtra("extra_result_selection_path", chosen);
        setResult(RESULT_OK, data);
        finish();
    }
}
