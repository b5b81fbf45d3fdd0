// Stand-in for net.gtr.framework.rx.model.BaseModel (the maker's framework): base of the reply models.
package net.gtr.framework.rx.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

    /** The server's explanation when a call fails. */
    public String msgDetail;

    public String getMsgDetail() {
        return msgDetail;
    }
}
