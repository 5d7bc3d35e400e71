/*
 * Holds one carousel entry; fastjson JSONField names map server keys such as carousel_pictureurl
 * onto shorter fields.
 */
package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;

public class ADPhotoModel {
    @JSONField(name = "carousel_id")
    public String id;
    @JSONField(name = "carousel_describe")
    public String describe;
    @JSONField(name = "carousel_type")
    public String type;
    public String carousel_url;
    @JSONField(name = "carousel_pictureurl")
    public String filePath;
}
