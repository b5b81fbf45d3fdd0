/*
 * Plain record for one configuration entry, as in the sample above: audit fields, a name, numeric
 * refresh, state and type codes, and an xmlstring payload. Every field is public and also has a
 * matching getter and setter, so values can be set either way. Nothing here is checked, converted
 * or derived.
 */
package com.eltalix.hdheating.model.configuration;

import net.gtr.framework.rx.model.BaseModel;

public class ConfigurationDetailModel extends BaseModel {
    //{"createTime":null,"creator":10033,"id":1,"lastModifier":10033,"lastModifyTime":null,"name":"节能知识","refreshInterval":1,"state":0,"type":0,"xmlstring":"H4sIAAAAAAAAAL2T.."}

    public String createTime;
    /**
     * creator and lastModifier are numeric ids. As ints they read 0, not null, when never set,
     * while the time strings may stay null as they do in the sample.
     */
    public int creator;
    public int id;
    public int lastModifier;
    public String lastModifyTime;
    public String name;
    /**
     * Kept as a whole number; this class sets no unit or range for it.
     */
    public int refreshInterval;
    public int state;
    public int type;
    /**
     * Stored exactly as received; any decoding of the payload is left to callers.
     */
    public String xmlstring;

    public String getCreateTime() {
        return createTime;
    }

    public int getCreator() {
        return creator;
    }

    public int getId() {
        return id;
    }

    public int getLastModifier() {
        return lastModifier;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public String getName() {
        return name;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public String getXmlstring() {
        return xmlstring;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastModifier(int lastModifier) {
        this.lastModifier = lastModifier;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setXmlstring(String xmlstring) {
        this.xmlstring = xmlstring;
    }

}
