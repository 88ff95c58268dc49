package com.calrotra.allinone.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Cell;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Excel (.xls) 读写: a header row, then one row per record.
 */
public class ExcelUtils {

    /**
     * Creates (or overwrites) the file with one sheet holding the header row.
     */
    public static void initExcel(String path, String[] header) throws Exception {
        // An existing file at path is replaced.
        WritableWorkbook workbook = Workbook.createWorkbook(new File(path));
        try {
            WritableSheet sheet = workbook.createSheet("Sheet1", 0);
            WritableCellFormat headerFormat = new WritableCellFormat(
                    new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD));
            for (int col = 0; col < header.length; col++) {
                sheet.addCell(new Label(col, 0, header[col], headerFormat));
            }
            workbook.write();
        } finally {
            // close runs even when a cell or the write fails, so the file is released.
            workbook.close();
        }
    }

    /**
     * Appends the rows under what the first sheet already holds, cells in list order.
     */
    public static void writeObjListToExcel(ArrayList<ArrayList<String>> objList, String path, Context c) throws Exception {
        // A null or empty list leaves the file untouched; it is not even opened.
        if (objList == null || objList.isEmpty()) {
            return;
        }
        File file = new File(path);
        Workbook source = Workbook.getWorkbook(file);
        WritableWorkbook workbook;
        try {
            // The writable workbook is a copy of source. source is closed right after copying,
            // whether or not the copy worked.
            workbook = Workbook.createWorkbook(file, source);
        } finally {
            source.close();
        }
        try {
            WritableSheet sheet = workbook.getSheet(0);
            // getRows counts the rows in use, so new rows go right under the last one. A file with
            // only the header gives 1, and the first record lands on row 1.
            int start = sheet.getRows();
            for (int i = 0; i < objList.size(); i++) {
                List<String> row = objList.get(i);
                for (int col = 0; col < row.size(); col++) {
                    String value = row.get(col);
                    // A null value is written as an empty cell.
                    sheet.addCell(new Label(col, start + i, value == null ? "" : value));
                }
            }
            workbook.write();
        } finally {
            workbook.close();
        }
    }

    /**
     * Reads the first sheet: row 0 names the columns, each later non-blank row becomes a map
     * from every name in heads to its cell text. A name missing from row 0 is an error.
     */
    public static List<Map<String, String>> readExcel(String[] heads, File file) throws Exception {
        List<Map<String, String>> result = new ArrayList<>();
        Workbook workbook = Workbook.getWorkbook(file);
        try {
            Sheet sheet = workbook.getSheet(0);
            int[] cols = new int[heads.length];
            // Each head maps to the first column in row 0 whose text, after cellText, equals it
            // exactly.
            for (int h = 0; h < heads.length; h++) {
                cols[h] = -1;
                for (int col = 0; col < sheet.getColumns(); col++) {
                    if (heads[h].equals(cellText(sheet.getCell(col, 0)))) {
                        cols[h] = col;
                        break;
                    }
                }
                if (cols[h] < 0) {
                    throw new Exception("表格缺少列: " + heads[h]);
                }
            }

            // Row 0 is the header, so data starts at row 1.
            for (int r = 1; r < sheet.getRows(); r++) {
                Map<String, String> map = new HashMap<>();
                boolean blank = true;
                for (int h = 0; h < heads.length; h++) {
                    // A row can have fewer cells than the sheet has columns. A cell beyond its end
                    // reads as "".
                    String text = cols[h] < sheet.getRow(r).length ? cellText(sheet.getCell(cols[h], r)) : "";
                    if (!text.isEmpty()) {
                        blank = false;
                    }
                    map.put(heads[h], text);
                }
                // A row where every wanted cell is empty is skipped.
                if (!blank) {
                    result.add(map);
                }
            }
        } finally {
            workbook.close();
        }
        return result;
    }

    /**
     * Cell text, trimmed; numbers in plain form (10, not 10.0 or 6.9E12).
     */
    private static String cellText(Cell cell) {
        if (cell instanceof NumberCell) {
            // Example: 10.0 gives "10", and 6.9E12 gives "6900000000000" instead of scientific
            // notation.
            return BigDecimal.valueOf(((NumberCell) cell).getValue()).stripTrailingZeros().toPlainString();
        }
        String text = cell.getContents();
        return text == null ? "" : text.trim();
    }
}
