/*
 * Holds one pop-up menu list entry: an int image value and a text label, both set in the
 * constructor and changeable through the setters.
 */
package gallevia.njxch.com.gallevia.view;

/**
 * poppu弹出菜单中listview的子条目
 */

public class MenuItemBean {
    private int MenuItemimage;
    private String MenuItemText;

    public MenuItemBean(int MenuItemimage, String MenuItemText) {
        this.MenuItemimage = MenuItemimage;
        this.MenuItemText = MenuItemText;
    }

    public int getMenuItemimage() {
        return MenuItemimage;
    }

    public void setMenuItemimage(int menuItemimage) {
        MenuItemimage = menuItemimage;
    }

    public String getMenuItemText() {
        return MenuItemText;
    }

    public void setMenuItemText(String menuItemText) {
        MenuItemText = menuItemText;
    }
}
