/*
 * Carries zero-based paging input and derives the offset and row count for a LIMIT clause.
 * setStartAndEnd must run before start or end are read, because neither has a setter.
 */
package com.quanozo.entity;

/**
 * 分页参数：page从0开始；start、end为LIMIT的起始行和行数
 */
public class PageEntity {

    private Integer page;

    private Integer pageSize;

    private Integer start;

    private Integer end;

    /**
     * page或pageSize为空时取0和10，与pageUtil一致
     */
    public void setStartAndEnd() {
        // One missing value resets both, so pageSize 20 with a null page becomes page 0, size 10.
        if (page == null || pageSize == null) {
            page = 0;
            pageSize = 10;
        }
        // Example: page 2 with pageSize 10 gives start 20 and end 10.
        start = page * pageSize;
        end = pageSize;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getStart() {
        return start;
    }

    public Integer getEnd() {
        return end;
    }
}
