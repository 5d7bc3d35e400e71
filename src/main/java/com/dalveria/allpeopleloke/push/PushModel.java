/*
 * Serializable carrier for a push link; type defaults to 1 and links_type to 0.
 */
package com.dalveria.allpeopleloke.push;

import java.io.Serializable;

public class PushModel implements Serializable {
    public String links;
    public int type = 1;
    public int links_type;

    public PushModel(String links) {
        this.links = links;
    }
}
