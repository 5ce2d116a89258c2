package unnamed;

/** A row of a list with several kinds of rows: its kind (the layout it is shown with). */
public interface ListItem {
    int getItemType();
}
