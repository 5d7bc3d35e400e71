package com.dalveria.allpeopleloke.model;

/**
 * 书单里的一本书,书单页把它们三个一组显示(BookListStyleAdapter),字段同BookItemMode
 */
public class BookListStyeMode extends BookItemMode {
}
