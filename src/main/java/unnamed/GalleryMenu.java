/*
 * Gallery menu panel with two header image labels and a three-row paged list below them. Firing a
 * list entry is handed to a controller instance that must already exist when the menu is
 * constructed.
 */
package unnamed;

public final class GalleryMenu extends PaddedPanel {
    private PagedListCanvas menuList;

    public final PagedListCanvas getMenuList() {
        return this.menuList;
    }

    public GalleryMenu(int layoutType) {
        super(1);
        this.setLayoutType(1);
        this.addChild(new LabelItem(0.56D, 0.02D, 0.1D, 0.12D, "/imagesAll/galleryMenu/b1.png"));
        this.addChild(new LabelItem(0.75D, 0.05D, 0.1D, 0.08D, "/imagesAll/galleryMenu/distance.png"));
        // The list sits below the header labels, from 0.14 down across 0.75 of the panel height.
        menuList = new PagedListCanvas(0.0D, 0.14D, 1.0D, 0.75D, 1, 3);
        menuList.setSelectedIndex(0);
        // The fire action set next reads syncTask from WorkoutScreenController2's existing
        // instance during construction, so that instance must already exist at this point.
        menuList.setNavigationMode(0);
        // Firing an entry runs the syncTask (open the month) of the existing
        // WorkoutScreenController2 instance.
        menuList.setOnFireAction(WorkoutScreenController2.getExistingInstance().syncTask);
        this.setNavigationMode(1);
        this.addChild(menuList);
    }
}
