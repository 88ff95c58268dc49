/*
 * Settings screen for exporting records: the separator character, the list of exported columns and
 * a merge switch. The INTENT_ID extra picks the column set: 1 uses the three-column COLUMNS saved
 * under KEY_JINHUO_COLUMNS, and 3 uses the four-column COLUMNS2 saved under KEY_CHUHUO_COLUMNS.
 * initView reads the current values from SettingUtil fields. Each change made in a dialog or with
 * the switch is written through SettingUtil.putString or putBoolean and shown in its row at once.
 * ButterKnife.bind in onCreate must come before initView, since the three view fields are filled
 * only by binding.
 */
package com.calrotra.allinone.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.calrotra.allinone.R;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.util.SettingUtil;
import zuo.biao.library.widget.CommonItem;

public class ColumnSettingActivity extends
        BaseActivity {
    CommonItem cicolumns;
    CommonItem cisplit;
    SuperTextView stvhebin;

    /**
     * Dialog labels that are also the stored values; onClick maps the stored separator back to its
     * index by comparing against these exact strings.
     */
    private final String[] SPLITERS = new String[]{"逗号", "分号", "TAB键", "空格"};
    private final String[] COLUMNS = new String[]{"仓库", "条码", "时间"};
    private final String[] COLUMNS2 = new String[]{"仓库", "条码", "数量", "时间"};
    /**
     * Overwritten in initView from the intent; any value other than 1 or 3 leaves the columns row
     * blank and makes its click do nothing.
     */
    private int flag = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_column_setting);
        ButterKnife.bind(this);

        // initView, initData and initEvent run in this order after binding, so the switch listener
        // is attached only after initView has set the saved state.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        intent = getIntent();
        // A missing extra gives 0, not the field's initial 1.
        flag = intent.getIntExtra("INTENT_ID", 0);

        cisplit.setType(CommonItem.Type.All);
        cisplit.setSummaryImg(R.mipmap.ic_split);
        cisplit.setSummaryText("分隔符");
        cisplit.setDetailText("");
        cisplit.setDetailImg(R.drawable.icon_triangle_arrow);

        cicolumns.setType(CommonItem.Type.All);
        cicolumns.setSummaryImg(R.mipmap.icon_setting_columns);
        cicolumns.setSummaryText("导出字段");
        cicolumns.setDetailText("");
        cicolumns.setDetailImg(R.drawable.icon_triangle_arrow);

        // Replaces the empty detail text set above with the saved separator label.
        cisplit.setDetailText(SettingUtil.SPLIT_CHAR);

        if (flag == 1) {
            cicolumns.setDetailText(SettingUtil.JINHUO_COLUMNS);
        } else if (flag == 3) {
            cicolumns.setDetailText(SettingUtil.CHUHUO_COLUMNS);
        }

        stvhebin.setSwitchIsChecked(SettingUtil.isHeBing);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        stvhebin.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Persists each switch toggle at once under KEY_IS_HEBING.
                SettingUtil.putBoolean("KEY_IS_HEBING", isChecked);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cisplit:
                // Starts at 1, so a stored separator that matches no label preselects the second
                // item; for example, a stored "TAB键" maps to 2.
                int checkIndex = 1;
                if (SettingUtil.SPLIT_CHAR.equals("逗号")) {
                    checkIndex = 0;
                } else if (SettingUtil.SPLIT_CHAR.equals("分号")) {
                    checkIndex = 1;
                } else if (SettingUtil.SPLIT_CHAR.equals("TAB键")) {
                    checkIndex = 2;
                } else if (SettingUtil.SPLIT_CHAR.equals("空格")) {
                    checkIndex = 3;
                }

                // Single-choice dialog: picking an item saves it and closes the dialog at once,
                // with no confirm step.
                new QMUIDialog.CheckableDialogBuilder(getActivity())
                        .setCheckedIndex(checkIndex)
                        .addItems(SPLITERS, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Stores the label itself, not the index, so the saved value is
                                // always one of the SPLITERS strings.
                                SettingUtil.putString("KEY_SPLIT_CHAR", SPLITERS[which]);
                                cisplit.setDetailText(SPLITERS[which]);
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.cicolumns:
                if (flag == 1) {
                    List checkedList = new ArrayList<Integer>();
                    // Rebuilds the checked indexes from the stored comma list with substring
                    // tests, in COLUMNS order; for example, a stored "条码,时间" gives [1, 2].
                    if (SettingUtil.JINHUO_COLUMNS.contains("仓库"))
                        checkedList.add(0);
                    if (SettingUtil.JINHUO_COLUMNS.contains("条码"))
                        checkedList.add(1);
                    if (SettingUtil.JINHUO_COLUMNS.contains("时间"))
                        checkedList.add(2);

                    // Copies the boxed list into the int array that the builder expects, unboxing
                    // each entry.
                    int[] checkedItems = new int[checkedList.size()];
                    for (int a = 0; a < checkedList.size(); a++) {
                        checkedItems[a] = (int) checkedList.get(a);
                    }

                    QMUIDialog.MultiCheckableDialogBuilder builder = new QMUIDialog.MultiCheckableDialogBuilder(getActivity())
                            .setCheckedItems(checkedItems)
                            .addItems(COLUMNS, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    // Cancel closes without saving, so the row keeps its previous text.
                    builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });
                    builder.addAction("提交", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            List<String> liSelectItem = new ArrayList();
                            // Maps each checked index back to its name in COLUMNS; for example,
                            // [0, 2] becomes 仓库 and 时间.
                            for (int a = 0; a < builder.getCheckedItemIndexes().length; a++) {
                                String name = COLUMNS[builder.getCheckedItemIndexes()[a]];
                                liSelectItem.add(name);
                            }

                            String selectStr = "";
                            for (String item : liSelectItem) {
                                selectStr += item + ",";
                            }

                            // Removes the trailing comma, so "仓库,时间," becomes "仓库,时间". With
                            // nothing checked the string stays empty, and an empty column list is
                            // saved.
                            if (selectStr.length() > 0) {
                                selectStr = selectStr.substring(0, selectStr.length() - 1);
                            }

                            cicolumns.setDetailText(selectStr);
                            SettingUtil.putString("KEY_JINHUO_COLUMNS", selectStr);
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else if (flag == 3) {
                    List checkedList = new ArrayList<Integer>();
                    // Same rebuild as the flag 1 branch but against COLUMNS2, where 数量 takes index
                    // 2 and 时间 moves to 3.
                    if (SettingUtil.CHUHUO_COLUMNS.contains("仓库"))
                        checkedList.add(0);
                    if (SettingUtil.CHUHUO_COLUMNS.contains("条码"))
                        checkedList.add(1);
                    if (SettingUtil.CHUHUO_COLUMNS.contains("数量"))
                        checkedList.add(2);
                    if (SettingUtil.CHUHUO_COLUMNS.contains("时间"))
                        checkedList.add(3);

                    int[] checkedItems = new int[checkedList.size()];
                    for (int a = 0; a < checkedList.size(); a++) {
                        checkedItems[a] = (int) checkedList.get(a);
                    }

                    QMUIDialog.MultiCheckableDialogBuilder builder = new QMUIDialog.MultiCheckableDialogBuilder(getActivity())
                            .setCheckedItems(checkedItems)
                            .addItems(COLUMNS2, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });
                    builder.addAction("提交", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            List<String> liSelectItem = new ArrayList();
                            for (int a = 0; a < builder.getCheckedItemIndexes().length; a++) {
                                // Indexes here refer to COLUMNS2, so they must not be mapped with
                                // COLUMNS.
                                String name = COLUMNS2[builder.getCheckedItemIndexes()[a]];
                                liSelectItem.add(name);
                            }

                            String selectStr = "";
                            for (String item : liSelectItem) {
                                selectStr += item + ",";
                            }

                            if (selectStr.length() > 0) {
                                selectStr = selectStr.substring(0, selectStr.length() - 1);
                            }

                            cicolumns.setDetailText(selectStr);
                            // Saved under this column set's own key, leaving the other set's value
                            // untouched.
                            SettingUtil.putString("KEY_CHUHUO_COLUMNS", selectStr);
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
                break;
            case R.id.stvhebin:
                // Writes the inverse of the current switch state, then sets the switch from
                // SettingUtil.isHeBing rather than from the value just written.
                SettingUtil.putBoolean("KEY_IS_HEBING", !stvhebin.getSwitchIsChecked());
                stvhebin.setSwitchIsChecked(SettingUtil.isHeBing);
                break;
            default:
                break;
        }
    }

    @Override
    public Activity getActivity() {
        // Supplies the context that the QMUI dialog builders in onClick need.
        return ColumnSettingActivity.this;
    }
}
