package galvezo.withholding.contentprovider;

/**
 * One row of the result table: six cells, shown left to right.
 */
public class Result {

    final String[] cells;

    public Result(String cell1, String cell2, String cell3, String cell4, String cell5, String cell6) {
        cells = new String[]{cell1, cell2, cell3, cell4, cell5, cell6};
    }
}
