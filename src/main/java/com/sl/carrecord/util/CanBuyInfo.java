package com.sl.carrecord.util;

/**
 * The server's purchase switch (download/PayConfig.xml): isOpen "1" opens the shop, otherwise the
 * description tells why it is closed.
 */
public class CanBuyInfo {

    private String isOpen;
    private String description;

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
