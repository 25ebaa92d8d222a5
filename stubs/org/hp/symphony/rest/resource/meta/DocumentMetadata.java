// Stand-in for the REST framework that hosts the resources (it can't be had here).
package org.hp.symphony.rest.resource.meta;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hp.symphony.rest.mime.MediaType;
import org.hp.symphony.rest.resource.meta.model.CategoryBean;
import org.hp.symphony.rest.resource.meta.model.TextBean;

/**
 * The metadata of an entry; its content is either inlined or linked, in one media type.
 */
public class DocumentMetadata {

    private TextBean title;
    private String id;
    private Date publishedOnDate;
    private Date updatedOnDate;
    private final List<CategoryBean> categories = new ArrayList<CategoryBean>();
    private boolean contentInlined;

    public TextBean getTitle() {
        return title;
    }

    public void setTitle(TextBean title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getPublishedOnDate() {
        return publishedOnDate;
    }

    public void setPublishedOnDate(Date publishedOnDate) {
        this.publishedOnDate = publishedOnDate;
    }

    public Date getUpdatedOnDate() {
        return updatedOnDate;
    }

    public void setUpdatedOnDate(Date updatedOnDate) {
        this.updatedOnDate = updatedOnDate;
    }

    public List<CategoryBean> getCategories() {
        return categories;
    }

    public void addCategory(CategoryBean category) {
        categories.add(category);
    }

    public boolean isContentInlined() {
        return contentInlined;
    }

    public void setContentInlinedOther(MediaType mediaType) {
        contentInlined = true;
    }

    public void setContentLinkedOther(MediaType mediaType) {
        contentInlined = false;
    }
}
