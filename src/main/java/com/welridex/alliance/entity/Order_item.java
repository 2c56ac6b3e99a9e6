/*
 * Models one product line of an order. Server-side values such as prices, count and ids are
 * Strings defaulting to "", while the rest is screen state: a rating value, edit and update flags,
 * typed content, a text size and a growing list of picked PhotoItem entries. No method computes
 * anything from other fields, and toString prints only the product id, size and photo list.
 */
package com.welridex.alliance.entity;

import com.welridex.alliance.wxphoto.PhotoItem;

import java.util.ArrayList;
import java.util.List;

public class Order_item extends BaseEntity {
	/**
	 * Money and count stay as Strings with an empty default, so a caller doing arithmetic must
	 * parse them and handle "", which Integer.parseInt and Double.parseDouble reject with
	 * NumberFormatException.
	 */
	private String real_price="";//价格
	private String amount="";// 单品总价
	private String specStr="";// 规格
	private String count="";// 数量
	private String product_id="";//商品Id
	private String status="";
	private String original_price="";// 原价
	private String name="";// 商品名称
	private String image="";//图片
	private String spec_id="";// 规格id
	private String ol_id="";// 订单
	    private String cost_amount="";//退款金额
    /**
     * ratingBarNum, isEdit and size start at 0 or false; content has no initializer, so it is null
     * until setContent, unlike the string fields above.
     */
    private float ratingBarNum;
    private boolean isEdit;
    private long size;
    private String content;
    private boolean isOnClick = false;//touch事件
    /**
     * Created once and never replaced by any method here: addImageBeanList only appends to it and
     * getImageBeanList returns this same list.
     */
    private List<PhotoItem> imageBeanList = new ArrayList<PhotoItem>();
    private boolean updata = false;
    private boolean editIsFlag = false;
    /**
     * Starts at 15 until setTextSize changes it; nothing here checks the range.
     */
    private int textSize = 15;

    public String getCost_amount() {
        return cost_amount;
    }

    public void setCost_amount(String cost_amount) {
        this.cost_amount = cost_amount;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public boolean isEditIsFlag() {
        return editIsFlag;
    }

    public void setEditIsFlag(boolean editIsFlag) {
        this.editIsFlag = editIsFlag;
    }

    public boolean isUpdata() {
        return updata;
    }

    public void setUpdata(boolean updata) {
        this.updata = updata;
    }

    public boolean isEdit() {
        return isEdit;
    }
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }
    public void setSize(long size) {
        this.size = size;
    }
    public long getSize() {
        return size;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    /**
     * Paired with setIsOnClick further down rather than a setOnClick method.
     */
    public boolean isOnClick() {
        return isOnClick;
    }
    public float getRatingBarNum() {
        return ratingBarNum;
    }
    public void setRatingBarNum(float ratingBarNum) {
        this.ratingBarNum = ratingBarNum;
    }
    /**
     * Returns the live list, so changes made by the caller alter this item's photos directly.
     */
    public List<PhotoItem> getImageBeanList() {
        return imageBeanList;
    }
    /**
     * Appends every element without clearing or removing duplicates, so passing the same list
     * twice doubles its entries; a null argument makes ArrayList.addAll throw
     * NullPointerException.
     */
    public void addImageBeanList(List<PhotoItem> mDatas) {
        imageBeanList.addAll(mDatas);
    }
    public void setIsOnClick(boolean isOnClick) {
        this.isOnClick = isOnClick;
    }
    public String getReal_price() {
		return real_price;
	}
	public void setReal_price(String real_price) {
		this.real_price = real_price;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getSpecStr() {
		return specStr;
	}
	public void setSpecStr(String specStr) {
		this.specStr = specStr;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getOriginal_price() {
		return original_price;
	}
	public void setOriginal_price(String original_price) {
		this.original_price = original_price;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getSpec_id() {
		return spec_id;
	}
	public void setSpec_id(String spec_id) {
		this.spec_id = spec_id;
	}
	public String getOl_id() {
		return ol_id;
	}
	public void setOl_id(String ol_id) {
		this.ol_id = ol_id;
	}
	@Override
    public String toString() {
        // Includes product_id, size and imageBeanList only; the photo list is rendered by the
        // list's own toString, which calls each PhotoItem's toString.
        return "Order_item{" +
                ", product_id='" + product_id + '\'' +
                ", size=" + size +
                ", imageBeanList=" + imageBeanList +
                '}';
    }
}
