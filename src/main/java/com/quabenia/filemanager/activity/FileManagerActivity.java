/*
 * Builds a screen with three buttons that open the picker-and-upload page for images, videos or
 * both, and a list browser over shared storage. currentDir and the entries list hold the
 * navigation state, and only showDir changes them; the list adapter and the item-click handler
 * read them. A folder click calls showDir, a media file opens the matching upload page, and back
 * climbs with showDir until rootDir.
 */
package com.quabenia.filemanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.config.PictureMimeType;
import com.quabenia.filemanager.MainActivityPhotoUpload;
import com.quabenia.filemanager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 传文件：文件管理模块的入口。上方选择发送图片、视频或两者（打开 MainActivityPhotoUpload 的相册
 * 选择并上传到教室电脑），下方列出手机共享存储中的文件夹和文件，可逐级浏览；点到图片或视频文件时
 * 打开对应类型的发送页面。
 * <p>
 * MainActivityPhotoUpload reads the media type from the launching intent's flags
 * (PictureMimeType.ofAll / ofImage / ofVideo).
 */
public class FileManagerActivity extends AppCompatActivity {

    /**
     * Top of browsing: back stops climbing here and leaves the screen instead.
     */
    private File rootDir;
    private File currentDir;
    private TextView pathView;
    private TextView emptyView;
    private ArrayAdapter<File> adapter;
    /**
     * Backing list of the adapter, cleared and refilled in place by showDir, so click positions
     * index the rows shown.
     */
    private final List<File> entries = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_manager);

        pathView = findViewById(R.id.fm_path);
        emptyView = findViewById(R.id.fm_empty);
        ListView listView = findViewById(R.id.fm_list);

        findViewById(R.id.fm_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.fm_send_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUpload(PictureMimeType.ofImage());
            }
        });
        findViewById(R.id.fm_send_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUpload(PictureMimeType.ofVideo());
            }
        });
        findViewById(R.id.fm_send_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUpload(PictureMimeType.ofAll());
            }
        });

        // The superclass first fills text1 with the File's toString, its full path, which getView
        // then overwrites with the bare name; text2 gets the size and date or the folder label.
        adapter = new ArrayAdapter<File>(this, android.R.layout.simple_list_item_2, android.R.id.text1, entries) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull android.view.ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                File file = getItem(position);
                TextView name = view.findViewById(android.R.id.text1);
                TextView info = view.findViewById(android.R.id.text2);
                if (file != null) {
                    name.setText(file.getName());
                    info.setText(describe(file));
                }
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onEntryClick(entries.get(position));
            }
        });

        rootDir = Environment.getExternalStorageDirectory();
        showDir(rootDir);
    }

    /**
     * Lists dir: folders first, then files, each by name; hidden entries are left out.
     */
    private void showDir(File dir) {
        currentDir = dir;
        pathView.setText(dir.getAbsolutePath());
        entries.clear();
        // listFiles returns null when dir cannot be read or is not a directory; entries then stay
        // empty and the text below reports it.
        File[] files = dir.listFiles();
        if (files != null) {
            // Folders sort ahead of files, then names compare ignoring case, so a folder b comes
            // before a file A.txt.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    if (a.isDirectory() != b.isDirectory()) {
                        return a.isDirectory() ? -1 : 1;
                    }
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            for (File file : files) {
                // Filtering after the sort keeps its order; an entry is skipped when isHidden
                // reports it or its name starts with a dot.
                if (!file.isHidden() && !file.getName().startsWith(".")) {
                    entries.add(file);
                }
            }
        }
        // An unreadable folder shows the unreadable text; a readable one with nothing visible,
        // such as only dot files, shows the empty text.
        emptyView.setText(files == null ? R.string.fm_storage_unreadable : R.string.fm_empty);
        emptyView.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private String describe(File file) {
        if (file.isDirectory()) {
            return getString(R.string.fm_folder);
        }
        return Formatter.formatFileSize(this, file.length()) + "  "
                + DateFormat.format("yyyy-MM-dd HH:mm", file.lastModified());
    }

    private void onEntryClick(File file) {
        if (file.isDirectory()) {
            showDir(file);
            return;
        }
        // Unknown or missing extensions give an empty string, which matches neither prefix and
        // falls through to the toast; only the media type, not the file, goes to the upload page.
        String mimeType = mimeTypeOf(file);
        if (mimeType.startsWith("image/")) {
            openUpload(PictureMimeType.ofImage());
        } else if (mimeType.startsWith("video/")) {
            openUpload(PictureMimeType.ofVideo());
        } else {
            Toast.makeText(this, R.string.fm_only_media, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * MIME type from the file's extension, e.g. "a.JPG" gives "image/jpeg"; "" when unknown.
     */
    private static String mimeTypeOf(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        // Lower-cased with Locale.ROOT because MimeTypeMap keys are lower-case and locale-specific
        // lower-casing can change letters such as I.
        String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "" : type;
    }

    /**
     * Opens the picker-and-upload page for mediaType, passed in the intent's flags.
     */
    private void openUpload(int mediaType) {
        Intent intent = new Intent(this, MainActivityPhotoUpload.class);
        // setFlags replaces all of the intent's flags, so the flag word carries only the media
        // type.
        intent.setFlags(mediaType);
        startActivity(intent);
    }

    /**
     * Goes up one folder; at the storage root leaves the screen.
     */
    @Override
    public void onBackPressed() {
        // Climbs only while below rootDir; the null check covers a folder at the top of the file
        // system.
        if (currentDir != null && rootDir != null && !currentDir.equals(rootDir)
                && currentDir.getParentFile() != null) {
            showDir(currentDir.getParentFile());
            return;
        }
        super.onBackPressed();
    }
}
