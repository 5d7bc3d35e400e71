package com.dalveria.allpeopleloke.model;

/**
 * Plain holder for an id, a photo and a description string.
 */
public class FenHuiCityPhotoModel {
    public String id;
    public String photo;
    public String descireb;
}
