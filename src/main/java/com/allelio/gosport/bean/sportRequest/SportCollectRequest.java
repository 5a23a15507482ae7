/*
 * Packs five public values set by the constructor, with sort and type taken from the small codes
 * listed in the field comments; there are no getters, so callers read the fields directly.
 */
package com.allelio.gosport.bean.sportRequest;

public class SportCollectRequest
{
    public String cuid;
    public String device;//PC 设备类型
    public String euid;
    public int sort;//1 展示时间升序；2 展示时间降序
    public int type;//类型1 热门 2 所有  3关注

    public SportCollectRequest(String cuid, String device, String euid, int sort, int type) {
        this.cuid = cuid;
        this.device = device;
        this.euid = euid;
        this.sort = sort;
        this.type = type;
    }
}
