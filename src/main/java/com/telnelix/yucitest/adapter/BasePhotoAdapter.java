/*
 * Base for RecyclerView photo adapters. It holds the photo directories, the index of the one being
 * shown and the selected photo paths as a list of strings. Selection is tracked by path, and
 * getSelectedPaths first appends the path of every photo in the photos list to the selection, then
 * returns it.
 */
package com.telnelix.yucitest.adapter;

import android.support.v7.widget.RecyclerView;

import com.telnelix.yucitest.mode.Photo;
import com.telnelix.yucitest.mode.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePhotoAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final String TAG = BasePhotoAdapter.class.getSimpleName();
    /**
     * Index into directories used by getCurrentPhotos; it must be in range or the list lookup
     * throws.
     */
    public int directoryIndex = 0;
    protected List<PhotoDirectory> directories = new ArrayList<>();
    public List<Photo> photos = new ArrayList<>();

    public List<String> selectedPaths = new ArrayList<>();

    /**
     * Goes through getSelectedPaths, so it also runs that method's append of the photos list's
     * paths.
     */
    public boolean isSelected(String path){
        return getSelectedPaths().contains(path);
    }

    /**
     * Removes the first occurrence of the path if present, otherwise appends it.
     */
    public void toggleSelection(Photo photo) {
        if (selectedPaths.contains(photo.getPath())) {
            selectedPaths.remove(photo.getPath());
        } else {
            selectedPaths.add(photo.getPath());
        }
    }

    public void setDirectoryIndex(int directoryIndex) {
        this.directoryIndex = directoryIndex;
    }

    public List<Photo> getCurrentPhotos() {
        return directories.get(directoryIndex).getPhotos();
    }

    public List<String> getCurrentPaths() {
        // Keeps the current directory's photo order; the initial capacity avoids regrowing the
        // list.
        List<String> paths = new ArrayList<>(getCurrentPhotos().size());
        for (Photo photo : getCurrentPhotos()) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    public List<Photo> getPhotos2(){return this.photos;}

    public List<String> getSelectedPaths(){
        //如果传入的创作图片非空
        if(photos!=null&&photos.size()!=0){
            for(Photo photo:photos){
                selectedPaths.add(photo.getPath());
            }
        }
        // Returns the adapter's own list, so callers that change it change the selection.
        return selectedPaths;
    }
}
