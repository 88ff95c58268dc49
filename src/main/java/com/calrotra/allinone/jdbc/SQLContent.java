package com.calrotra.allinone.jdbc;

/**
 * Holds SQL text for a SQL Server database. A %s or %d placeholder is filled in with
 * String.format, so each argument must match its type: passing a string where %d is expected
 * throws IllegalFormatConversionException. The fields are public, static and not final, so any
 * caller can reassign them, and every later reader will see the new text.
 */
public class SQLContent {

    //获取最新的商品ID
    public static String BI_NEW_UPDATE_GOODS = "select item_id from bi_t_item_e where oper_date_u>'%s' or oper_date_i>'%s'";

    //获取门店的sql
    public static String BI_T_BRANCH_INFO = "SELECT branch_id,branch_no,branch_name,[address] FROM bi_t_branch_info";

    //获取门店商品的报价方案
    public static String BI_T_CUST_PRICE = "SELECT item_id,branch_id,cust_id,price_type,pf_price,discount,unit_no FROM bi_t_cust_price WHERE BRANCH_ID=%d";
    /**
     * Has no placeholder and no WHERE clause, so it returns every barcode row. Use it as is,
     * without String.format.
     */
    public static String BI_T_ITEM_BARCODE = "SELECT ITEM_ID,ITEM_SUBNO FROM bi_t_item_barcode";

    //商品分类信息
    public static String BI_T_ITEM_CLS = "SELECT ITEM_CLSID,ITEM_CLSNO,ITEM_CLSNAME,UP_CLSNO FROM BI_T_ITEM_CLS";

    //获取商品信息的sql
    public static String BI_T_ITEM_INFO = "select item_id,dept_id,sup_id,item_no,item_subno,item_name,"+
            "item_clsno,item_brand,item_size,unit_no,in_price,ps_price,"+
            "vip_price,pf_price,sale_price,py_str,shelf_no,unit_num from bi_t_item_info order by item_id";

    //获取指定门店的商品报价
    public static String BI_T_ITEM_PRICE = "SELECT item_id,branch_id,item_subno,pf_price,sale_price,vip_price " +
            "FROM bi_t_item_price WHERE BRANCH_ID=%d";
    /**
     * Takes one integer branch id through %d, like the other per-branch queries. A branch with no
     * rows gives an empty result, not an error.
     */
    public static String BI_T_ITEM_SMPRICE = "SELECT item_id,price_class,pf_price FROM bi_t_item_smprice WHERE BRANCH_ID=%d";

    //获取指定门店的商品库存
    public static String BI_T_ITEM_STOCK = "SELECT item_id,stock_qty,branch_id FROM ic_t_branch_stock WHERE BRANCH_ID=%d";

    /**
     * Takes the branch id through %d. It returns the supplier and in-price rows for that one
     * branch only.
     */
    public static String BI_T_ITEM_SUP = "SELECT ITEM_ID,SUP_ID,BRANCH_ID,IN_PRICE FROM bi_t_item_sup WHERE BRANCH_ID=%d";

    //获取商品的辅助单位
    public static String BI_T_ITEM_UNIT = "SELECT item_id,item_subno,unit_factor,unit_no,pf_price,sale_price,vip_price,in_price FROM bi_t_item_unit";

    //获取用户信息
    public static String BI_T_OPERATOR = "SELECT oper_id,oper_no,oper_name FROM sa_t_operator_i";
    /**
     * Has no placeholder and returns all rows of bi_t_supcust_info.
     */
    public static String BI_T_SUPCUST_INFO = "SELECT supcust_id,supcust_no,sup_name,py_str FROM bi_t_supcust_info";
    public static String ENABLE_CMDSHELL = "EXEC sp_configure 'show advanced options' , 1 RECONFIGURE EXEC sp_configure 'xp_cmdshell' ,1RECONFIGURE";

    //各出纳交班数据结果
    public static String SQL_1 = "insert into TmpPosCshR294\n" +
            "(OrgCode,CashierCode,CashierName,SaleTotal,SaleCnt,SaleAmt,ReturnCnt,ReturnAmt,VoidCnt,VoidAmt,DjCnt,DjAmt," +
            "SQkCnt,SQkAmt,TDjCnt,TDjAmt,SQYhCnt,SQYhAmt,VipStoreCnt,VipStoreAmt,DscCnt,DscAmt,RoundAmt,EcwChange,InOutAmt,"+
            "InCnt,InAmt,OutCnt,OutAmt,TendCnt0,TendAmt0,TendCnt1,TendAmt1,TendCnt2,TendAmt2,TendCnt3,TendAmt3,TendCnt4,TendAmt4,"+
            "TendCnt5,TendAmt5,TendCnt6,TendAmt6,TendCnt7,TendAmt7,TendCnt8,TendAmt8,TendCnt9,TendAmt9,"+
            "TendCntx,TendAmtx,TendCnty,TendAmty,TendCntD,TendAmtD,TendCntQ,TendAmtQ,TendCntz,TendAmtz,"+
            "TendCntw,TendAmtw,TendCntj,TendAmtj,TendCntE,TendAmtE,TendCntU,TendAmtU,TendCntT,TendAmtT,"+
            "TendCntF,TendAmtF,TendCntM,TendAmtM,TendCntAl,TendAmtAl,TendCntV,TendAmtV,EPosSaleCnt,EPosSaleAmt,"+
            "EPosReturnCnt,EPosReturnAmt,CustAmt,TendCnt10,TendAmt10,TendCnt11,TendAmt11,TendCnt12,TendAmt12,TendCnt13,TendAmt13)\n"+
            "select distinct A.OrgCode,A.CshCode,B.StaffName,0,\n"+
            "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0\n" +
            "from Total A left join Staffs B on A.CshCode=B.StaffCode where A.CshCode<>''\n"+
            "and AccDate>='2019-09-01'\n"+
            "and AccDate<='2019-10-29'\n"+
            "and TranType in ('B','D','F','H',':','=','A')\n"+
            "and not exists(select OrgCode,CashierCode from TmpPosCshR294\n"+
            "where OrgCode=A.OrgCode and CashierCode=A.CshCode)\n"+
            "and OrgCode='8001'\n"+
            "and Exists (select U.OrgCode from UserOrg U,SubShop O\n"+
            "where  A.OrgCode=U.OrgCode and  U.StaffCode='9999'\n"+
            "and A.OrgCode=O.OrgCode )\n";

    //更新记录
    public static String SQL_2 = "Update A Set SaleCnt=A.SaleCnt+B.SaleCnt,\n"+
            "ReturnCnt=A.ReturnCnt+B.ReturnCnt,\n"+
            "DjCnt=A.DjCnt+B.DjCnt,\n"+
            "SQkCnt=A.SQkCnt+B.SQkCnt,\n"+
            "TDjCnt=A.TDjCnt+B.TDjCnt,\n"+
            "SQYhCnt=A.SQYhCnt+B.SQYhCnt,\n"+
            "VipStoreCnt=A.VipStoreCnt+B.VipStoreCnt,\n"+
            "VoidCnt=A.VoidCnt+B.VoidCnt,\n"+
            "EPosSaleCnt=A.EPosSaleCnt+B.EPosSaleCnt,\n"+
            "EPosReturnCnt=A.EPosReturnCnt+B.EPosReturnCnt,\n"+
            "InCnt=A.InCnt+B.InCnt,\n"+
            "OutCnt=A.OutCnt+B.OutCnt\n"+
            "from TmpPosCshR294 A,\n"+
            "(Select OrgCode,CshCode,\n"+
            "Sum(isnull(Case TranType when 'B' then 1 else 0 end,0)) as SaleCnt,\n"+
            "Sum(isnull(Case TranType when 'D' then 1 else 0 end,0)) as ReturnCnt,\n"+
            "Sum(isnull(Case when TranType = ':' and Total >0 then 1 else 0 end,0)) as DjCnt,\n"+
            "Sum(isnull(Case TranType when '=' then 1 else 0 end,0)) as SQkCnt,\n"+
            "Sum(isnull(Case when TranType = ':' and Total <0 then 1 else 0 end,0)) as TDjCnt,\n"+
            "Sum(isnull(Case when TranType = '=' and TotalDsc <> 0 then 1 else 0 end,0)) as SQYhCnt,\n"+
            "Sum(isnull(Case when TranType = 'V' then 1 else 0 end,0)) as VipStoreCnt,\n"+
            "Sum(isnull(Case TranType when 'F' then 1 when 'H' then 1 else 0 end,0)) as VoidCnt,\n"+
            "Sum(isnull(Case when TranType='B' and EPosMobile<>'' and EPosMobile is not null then 1 else 0 end,0)) as EPosSaleCnt,\n"+
            "Sum(isnull(Case when TranType='D' and EPosMobile<>'' and EPosMobile is not null then 1 else 0 end,0)) as EPosReturnCnt,\n"+
            "Sum(isnull(Case when TranType='A' and Total > 0 then 1 else 0 end,0)) as InCnt,\n"+
            "Sum(isnull(Case when TranType='A' and Total < 0 then 1 else 0 end,0)) as OutCnt\n"+
            "from Total S where 0=0\n"+
            "and AccDate>='2019-09-01'\n"+
            "and AccDate<='2019-10-29'\n"+
            "and OrgCode='8001'\n"+
            "and Exists (select U.OrgCode from UserOrg U,SubShop O\n"+
            "where  S.OrgCode=U.OrgCode and  U.StaffCode='9999'\n"+
            "and S.OrgCode=O.OrgCode )\n"+
            "Group By OrgCode,CshCode ) B\n"+
            "where A.CashierCode=B.CshCode and A.OrgCode=B.OrgCode\n";

    /**
     * Step 3 of the shift report adds amounts to the rows that SQL_1 inserted. It must run after
     * SQL_1, because the join only updates rows already in TmpPosCshR294, and a cashier without a
     * row is skipped. ReturnAmt, VoidAmt, EPosReturnAmt and OutAmt add the negation of their
     * summed Total. For example, two returns with Totals -5 and -3 add 8 to ReturnAmt. TDjAmt
     * already negates inside its CASE, so it is added directly. Each statement adds to the stored
     * value, so running it twice doubles the totals.
     */
    public static String SQL_3 = "Update A Set SaleTotal=A.SaleTotal+B.SaleTotal,SaleAmt=A.SaleAmt+B.SaleAmt,\n"+
            "ReturnAmt=A.ReturnAmt+(-1)*B.ReturnAmt,\n"+
            "DjAmt=A.DjAmt+B.DjAmt,\n"+
            "SQkAmt=A.SQkAmt+B.SQkAmt,\n"+
            "TDjAmt=A.TDjAmt+B.TDjAmt,\n"+
            "SQYhAmt=A.SQYhAmt+B.SQYhAmt,\n"+
            "VipStoreAmt=A.VipStoreAmt+B.VipStoreAmt,\n"+
            "VoidAmt=A.VoidAmt+(-1)*B.VoidAmt,\n"+
            "RoundAmt=A.RoundAmt+B.RoundAmt,\n"+
            "EcwChange=A.EcwChange+B.EcwChange,\n"+
            "EPosSaleAmt=A.EPosSaleAmt+B.EPosSaleAmt,\n"+
            "EPosReturnAmt=A.EPosReturnAmt+(-1)*B.EPosReturnAmt,\n"+
            "InOutAmt=A.InOutAmt+B.InOutAmt,\n"+
            "InAmt=A.InAmt+B.InAmt,\n"+
            "OutAmt=A.OutAmt+(-1)*B.OutAmt\n"+
            "from TmpPosCshR294 A,\n"+
            "(Select OrgCode,CshCode,\n"+
            "Sum(isnull(Case when TranType in ('B','D','F','H') then Total else 0 end,0)) as SaleTotal,\n"+
            "Sum(isnull(Case TranType when 'B' then Total else 0 end,0)) as SaleAmt,\n"+
            "Sum(isnull(Case TranType when 'D' then Total else 0 end,0)) as ReturnAmt,\n"+
            "Sum(isnull(Case when TranType = ':' and Total >0 then Total else 0 end,0)) as DjAmt,\n"+
            "Sum(isnull(Case TranType when '=' then Total else 0 end,0)) as SQkAmt,\n"+
            "Sum(isnull(Case when TranType = ':' and Total <0 then -Total else 0 end,0)) as TDjAmt,\n"+
            "Sum(isnull(Case TranType when '=' then TotalDsc else 0 end,0)) as SQYhAmt,\n"+
            "Sum(isnull(Case TranType when 'V' then Total else 0 end,0)) as VipStoreAmt,\n"+
            "Sum(isnull(Case TranType when 'F' then Total when 'H' then Total else 0 end,0)) as VoidAmt,\n"+
            "Sum(isnull(RoundAmt,0)) as RoundAmt,Sum(isnull(EcwChange,0)) as EcwChange,\n"+
            "Sum(isnull(Case when TranType='B' and EPosMobile<>'' and EPosMobile is not null then Total else 0 end,0)) as EPosSaleAmt,\n"+
            "Sum(isnull(Case when TranType='D' and EPosMobile<>'' and EPosMobile is not null then Total else 0 end,0)) as EPosReturnAmt,\n"+
            "Sum(isnull(Case when TranType='A' and Total>0 then Total else 0 end,0)) as InAmt,\n"+
            "Sum(isnull(Case when TranType='A' and Total<0 then Total else 0 end,0)) as OutAmt,\n"+
            "Sum(isnull(Case when TranType='A' then Total else 0 end,0)) as InOutAmt\n"+
            "from Total S where 0=0\n"+
            "and AccDate>='2019-09-01'\n"+
            "and AccDate<='2019-10-29'\n"+
            "and OrgCode='8001'\n"+
            "and Exists (select U.OrgCode from UserOrg U,SubShop O\n"+
            "where  S.OrgCode=U.OrgCode and  U.StaffCode='9999'\n"+
            "and S.OrgCode=O.OrgCode )\n"+
            "Group By OrgCode,CshCode ) B\n"+
            "where A.CashierCode=B.CshCode and A.OrgCode=B.OrgCode\n";

    /**
     * DscCnt counts only rows with TotalDsc <> 0. Types B and H add 1, and D and F subtract 1. Any
     * other type makes the CASE give null, which isnull turns into 0. For example, three
     * discounted B rows and one discounted D row give 2.
     */
    public static String SQL_4 = "update A set DscCnt=A.DscCnt+B.Cnt\n"+
            "from TmpPosCshR294 A,\n"+
            "(select OrgCode,CshCode,sum(isnull(case TranType when 'B' then 1 when 'H' then 1 when 'D' then -1 when 'F' then -1 end,0)) as Cnt\n"+
            "from Total S where TotalDsc<>0\n"+
            "and AccDate>='2019-09-01'\n"+
            "and AccDate<='2019-10-29'\n"+
            "and OrgCode='8001'\n"+
            "and Exists (select U.OrgCode from UserOrg U,SubShop O\n"+
            "where  S.OrgCode=U.OrgCode and  U.StaffCode='9999'\n"+
            "and S.OrgCode=O.OrgCode )\n"+
            "Group By OrgCode,CshCode ) B\n"+
            "where A.CashierCode=B.CshCode and A.OrgCode=B.OrgCode\n";

    /**
     * Here isnull wraps the whole sum, not each row. Rows are already limited to TotalDsc <> 0 and
     * to types B, D, F and H. The discount is summed with the sign it has in the table.
     */
    public static String SQL_5 = "update A set DscAmt=A.DscAmt+B.Amount\n"+
            "from TmpPosCshR294 A,\n"+
            "(select OrgCode,CshCode,isnull(sum(TotalDsc),0) Amount\n"+
            "from Total S\n"+
            "where TotalDsc<>0 \n"+
            "and AccDate>='2019-09-01'\n"+
            "and AccDate<='2019-10-29'\n"+
            "and TranType in ('B','D','F','H')\n"+
            "and OrgCode='8001'\n"+
            "and Exists (select U.OrgCode from UserOrg U,SubShop O\n"+
            "where  S.OrgCode=U.OrgCode and  U.StaffCode='9999'\n"+
            "and S.OrgCode=O.OrgCode )\n"+
            "group by OrgCode,CshCode) B\n"+
            "where A.CashierCode=B.CshCode AND A.OrgCode=B.OrgCode\n";

    /**
     * Counts payment lines per PayFlag for types B and H, one counter for each flag. This
     * statement also fills TendCntD (flag ':') and TendCntQ (flag '='), but SQL_7 does not touch
     * those two. Their counts are therefore never reduced for D and F lines. Any flag not listed
     * is not counted in any column.
     */
    public static String SQL_6 = "update A set TendCnt0=A.TendCnt0+B.TendCnt0,\n"+
            "TendCnt1=A.TendCnt1+B.TendCnt1,\n"+
            "TendCnt2=A.TendCnt2+B.TendCnt2,\n"+
            "TendCnt3=A.TendCnt3+B.TendCnt3,\n"+
            "TendCnt4=A.TendCnt4+B.TendCnt4,\n"+
            "TendCnt5=A.TendCnt5+B.TendCnt5,\n"+
            "TendCnt6=A.TendCnt6+B.TendCnt6,\n"+
            "TendCnt7=A.TendCnt7+B.TendCnt7,\n"+
            "TendCnt8=A.TendCnt8+B.TendCnt8,\n"+
            "TendCnt9=A.TendCnt9+B.TendCnt9,\n"+
            "TendCntx=A.TendCntx+B.TendCntx,\n"+
            "TendCnty=A.TendCnty+B.TendCnty,\n"+
            "TendCntz=A.TendCntz+B.TendCntz,\n"+
            "TendCntE=A.TendCntE+B.TendCntE,\n"+
            "TendCntU=A.TendCntU+B.TendCntU,\n"+
            "TendCntT=A.TendCntT+B.TendCntT,\n"+
            "TendCntF=A.TendCntF+B.TendCntF,\n"+
            "TendCntM=A.TendCntM+B.TendCntM,\n"+
            "TendCntAl=A.TendCntAl+B.TendCntAl,\n"+
            "TendCntD=A.TendCntD+B.TendCntD,\n"+
            "TendCntQ=A.TendCntQ+B.TendCntQ,\n"+
            "TendCntw=A.TendCntw+B.TendCntw,\n"+
            "TendCntj=A.TendCntj+B.TendCntj,\n"+
            "TendCntV=A.TendCntV+B.TendCntV,\n"+
            "TendCnt10=A.TendCnt10+B.TendCnt10,\n"+
            "TendCnt11=A.TendCnt11+B.TendCnt11,\n"+
            "TendCnt12=A.TendCnt12+B.TendCnt12,\n"+
            "TendCnt13=A.TendCnt13+B.TendCnt13\n"+
            "from TmpPosCshR294 A,\n"+
            "(select OrgCode,CshCode,\n"+
            "sum(isnull(case PayFlag when '0' then 1 else 0 end,0)) TendCnt0,\n"+
            "sum(isnull(case PayFlag when '1' then 1 else 0 end,0)) TendCnt1,\n"+
            "sum(isnull(case PayFlag when '2' then 1 else 0 end,0)) TendCnt2,\n"+
            "sum(isnull(case PayFlag when '3' then 1 else 0 end,0)) TendCnt3,\n"+
            "sum(isnull(case PayFlag when '4' then 1 else 0 end,0)) TendCnt4,\n"+
            "sum(isnull(case PayFlag when '5' then 1 else 0 end,0)) TendCnt5,\n"+
            "sum(isnull(case PayFlag when '6' then 1 else 0 end,0)) TendCnt6,\n"+
            "sum(isnull(case PayFlag when '7' then 1 else 0 end,0)) TendCnt7,\n"+
            "sum(isnull(case PayFlag when '8' then 1 else 0 end,0)) TendCnt8,\n"+
            "sum(isnull(case PayFlag when '9' then 1 else 0 end,0)) TendCnt9,\n"+
            "sum(isnull(case PayFlag when '<' then 1 else 0 end,0)) TendCntx,\n"+
            "sum(isnull(case PayFlag when 'y' then 1 else 0 end,0)) TendCnty,\n"+
            "sum(isnull(case PayFlag when 'z' then 1 else 0 end,0)) TendCntz,\n"+
            "sum(isnull(case PayFlag when 'x' then 1 else 0 end,0)) TendCntE,\n"+
            "sum(isnull(case PayFlag when 'u' then 1 else 0 end,0)) TendCntU,\n"+
            "sum(isnull(case PayFlag when 't' then 1 else 0 end,0)) TendCntT,\n"+
            "sum(isnull(case PayFlag when 'f' then 1 else 0 end,0)) TendCntF,\n"+
            "sum(isnull(case PayFlag when 'm' then 1 else 0 end,0)) TendCntM,\n"+
            "sum(isnull(case PayFlag when 'q' then 1 else 0 end,0)) TendCntAl,\n"+
            "sum(isnull(case PayFlag when ':' then 1 else 0 end,0)) TendCntD,\n"+
            "sum(isnull(case PayFlag when '=' then 1 else 0 end,0)) TendCntQ,\n"+
            "sum(isnull(case PayFlag when 'w' then 1 else 0 end,0)) TendCntw,\n"+
            "sum(isnull(case PayFlag when '?' then 1 else 0 end,0)) TendCntj,\n"+
            "sum(isnull(case PayFlag when 'v' then 1 else 0 end,0)) TendCntV,\n"+
            "sum(isnull(case PayFlag when 'a' then 1 else 0 end,0)) TendCnt10,\n"+
            "sum(isnull(case PayFlag when 'b' then 1 else 0 end,0)) TendCnt11,\n"+
            "sum(isnull(case PayFlag when 'c' then 1 else 0 end,0)) TendCnt12,\n"+
            "sum(isnull(case PayFlag when 'd' then 1 else 0 end,0)) TendCnt13\n"+
            "from Pay S\n"+
            "where TranType in ('B','H')\n"+
            "and AccDate>='2019-09-01'\n"+
            "and AccDate<='2019-10-29'\n"+
            "and OrgCode='8001'\n"+
            "and Exists (select U.OrgCode from UserOrg U,SubShop O\n"+
            "where  S.OrgCode=U.OrgCode and  U.StaffCode='9999'\n"+
            "and S.OrgCode=O.OrgCode )\n"+
            "group by OrgCode,CshCode) B\n"+
            "where A.CashierCode=B.CshCode and A.OrgCode=B.OrgCode\n";

    /**
     * Subtracts the D and F payment counts from the counters that SQL_6 filled, so it must run
     * after SQL_6. For example, 5 cash lines of type B and 1 of type D leave 4. A counter can go
     * negative if a cashier has more D or F lines than B or H lines for a flag.
     */
    public static String SQL_7 = "update A set A.TendCnt0=A.TendCnt0-B.TendCnt0,\n"+
            "A.TendCnt1=A.TendCnt1-B.TendCnt1,\n"+
            "A.TendCnt2=A.TendCnt2-B.TendCnt2,\n"+
            "A.TendCnt3=A.TendCnt3-B.TendCnt3,\n"+
            "A.TendCnt4=A.TendCnt4-B.TendCnt4,\n"+
            "A.TendCnt5=A.TendCnt5-B.TendCnt5,\n"+
            "A.TendCnt6=A.TendCnt6-B.TendCnt6,\n"+
            "A.TendCnt7=A.TendCnt7-B.TendCnt7,\n"+
            "A.TendCnt8=A.TendCnt8-B.TendCnt8,\n"+
            "A.TendCnt9=A.TendCnt9-B.TendCnt9,\n"+
            "A.TendCntx=A.TendCntx-B.TendCntx,\n"+
            "A.TendCnty=A.TendCnty-B.TendCnty,\n"+
            "A.TendCntz=A.TendCntz-B.TendCntz,\n"+
            "A.TendCntE=A.TendCntE-B.TendCntE,\n"+
            "A.TendCntU=A.TendCntU-B.TendCntU,\n"+
            "A.TendCntT=A.TendCntT-B.TendCntT,\n"+
            "A.TendCntF=A.TendCntF-B.TendCntF,\n"+
            "A.TendCntM=A.TendCntM-B.TendCntM,\n"+
            "A.TendCntAl=A.TendCntAl-B.TendCntAl,\n"+
            "A.TendCntw=A.TendCntw-B.TendCntw,\n"+
            "A.TendCntj=A.TendCntj-B.TendCntj,\n"+
            "A.TendCntV=A.TendCntV-B.TendCntV,\n"+
            "A.TendCnt10=A.TendCnt10-B.TendCnt10,\n"+
            "A.TendCnt11=A.TendCnt11-B.TendCnt11,\n"+
            "A.TendCnt12=A.TendCnt12-B.TendCnt12,\n"+
            "A.TendCnt13=A.TendCnt13-B.TendCnt13\n"+
            "from TmpPosCshR294 A,\n"+
            "(select OrgCode,CshCode,\n"+
            "sum(isnull(case PayFlag when '0' then 1 else 0 end,0)) TendCnt0,\n"+
            "sum(isnull(case PayFlag when '1' then 1 else 0 end,0)) TendCnt1,\n"+
            "sum(isnull(case PayFlag when '2' then 1 else 0 end,0)) TendCnt2,\n"+
            "sum(isnull(case PayFlag when '3' then 1 else 0 end,0)) TendCnt3,\n"+
            "sum(isnull(case PayFlag when '4' then 1 else 0 end,0)) TendCnt4,\n"+
            "sum(isnull(case PayFlag when '5' then 1 else 0 end,0)) TendCnt5,\n"+
            "sum(isnull(case PayFlag when '6' then 1 else 0 end,0)) TendCnt6,\n"+
            "sum(isnull(case PayFlag when '7' then 1 else 0 end,0)) TendCnt7,\n"+
            "sum(isnull(case PayFlag when '8' then 1 else 0 end,0)) TendCnt8,\n"+
            "sum(isnull(case PayFlag when '9' then 1 else 0 end,0)) TendCnt9,\n"+
            "sum(isnull(case PayFlag when '<' then 1 else 0 end,0)) TendCntx,\n"+
            "sum(isnull(case PayFlag when 'y' then 1 else 0 end,0)) TendCnty,\n"+
            "sum(isnull(case PayFlag when 'z' then 1 else 0 end,0)) TendCntz,\n"+
            "sum(isnull(case PayFlag when 'x' then 1 else 0 end,0)) TendCntE,\n"+
            "sum(isnull(case PayFlag when 'u' then 1 else 0 end,0)) TendCntU,\n"+
            "sum(isnull(case PayFlag when 't' then 1 else 0 end,0)) TendCntT,\n"+
            "sum(isnull(case PayFlag when 'f' then 1 else 0 end,0)) TendCntF,\n"+
            "sum(isnull(case PayFlag when 'm' then 1 else 0 end,0)) TendCntM,\n"+
            "sum(isnull(case PayFlag when 'q' then 1 else 0 end,0)) TendCntAl,\n"+
            "sum(isnull(case PayFlag when 'w' then 1 else 0 end,0)) TendCntw,\n"+
            "sum(isnull(case PayFlag when '?' then 1 else 0 end,0)) TendCntj,\n"+
            "sum(isnull(case PayFlag when 'v' then 1 else 0 end,0)) TendCntV,\n"+
            "sum(isnull(case PayFlag when 'a' then 1 else 0 end,0)) TendCnt10,\n"+
            "sum(isnull(case PayFlag when 'b' then 1 else 0 end,0)) TendCnt11,\n"+
            "sum(isnull(case PayFlag when 'c' then 1 else 0 end,0)) TendCnt12,\n"+
            "sum(isnull(case PayFlag when 'd' then 1 else 0 end,0)) TendCnt13\n"+
            "from Pay S\n"+
            "where TranType in ('D','F')\n"+
            "and AccDate>='2019-09-01'\n"+
            "and AccDate<='2019-10-29'\n"+
            "and OrgCode='8001'\n"+
            "and Exists (select U.OrgCode from UserOrg U,SubShop O\n"+
            "where  S.OrgCode=U.OrgCode and  U.StaffCode='9999'\n"+
            "and S.OrgCode=O.OrgCode )\n"+
            "group by OrgCode,CshCode) B\n"+
            "where A.CashierCode=B.CshCode and A.OrgCode=B.OrgCode\n";

    /**
     * Sums payment amounts for all four types B, D, F and H in one pass. Each amount keeps the
     * sign stored in Pay, so D and F lines lower the totals only if their Amount is negative.
     * TendAmtz alone adds the negated sum.
     */
    public static String SQL_8 = "update A set TendAmt0=A.TendAmt0+B.TendAmt0,\n"+
            "TendAmt1=A.TendAmt1+B.TendAmt1,\n"+
            "TendAmt2=A.TendAmt2+B.TendAmt2,\n"+
            "TendAmt3=A.TendAmt3+B.TendAmt3,\n"+
            "TendAmt4=A.TendAmt4+B.TendAmt4,\n"+
            "TendAmt5=A.TendAmt5+B.TendAmt5,\n"+
            "TendAmt6=A.TendAmt6+B.TendAmt6,\n"+
            "TendAmt7=A.TendAmt7+B.TendAmt7,\n"+
            "TendAmt8=A.TendAmt8+B.TendAmt8,\n"+
            "TendAmt9=A.TendAmt9+B.TendAmt9,\n"+
            "TendAmtx=A.TendAmtx+B.TendAmtx,\n"+
            "TendAmty=A.TendAmty+B.TendAmty,\n"+
            "TendAmtD=A.TendAmtD+B.TendAmtD,\n"+
            "TendAmtQ=A.TendAmtQ+B.TendAmtQ,\n"+
            "TendAmtz=A.TendAmtz+(-1)*B.TendAmtz,\n"+
            "TendAmtE=A.TendAmtE+B.TendAmtE,\n"+
            "TendAmtU=A.TendAmtU+B.TendAmtU,\n"+
            "TendAmtT=A.TendAmtT+B.TendAmtT,\n"+
            "TendAmtF=A.TendAmtF+B.TendAmtF,\n"+
            "TendAmtM=A.TendAmtM+B.TendAmtM,\n"+
            "TendAmtAl=A.TendAmtAl+B.TendAmtAl,\n"+
            "TendAmtw=A.TendAmtw+B.TendAmtw,\n"+
            "TendAmtj=A.TendAmtj+B.TendAmtj,\n"+
            "TendAmtV=A.TendAmtV+B.TendAmtV,\n"+
            "TendAmt10=A.TendAmt10+B.TendAmt10,\n"+
            "TendAmt11=A.TendAmt11+B.TendAmt11,\n"+
            "TendAmt12=A.TendAmt12+B.TendAmt12,\n"+
            "TendAmt13=A.TendAmt13+B.TendAmt13\n"+
            "from TmpPosCshR294 A,\n"+
            "(select OrgCode,CshCode,\n"+
            "sum(isnull(case PayFlag when '0' then Amount else 0 end,0)) TendAmt0,\n"+
            "sum(isnull(case PayFlag when '1' then Amount else 0 end,0)) TendAmt1,\n"+
            "sum(isnull(case PayFlag when '2' then Amount else 0 end,0)) TendAmt2,\n"+
            "sum(isnull(case PayFlag when '3' then Amount else 0 end,0)) TendAmt3,\n"+
            "sum(isnull(case PayFlag when '4' then Amount else 0 end,0)) TendAmt4,\n"+
            "sum(isnull(case PayFlag when '5' then Amount else 0 end,0)) TendAmt5,\n"+
            "sum(isnull(case PayFlag when '6' then Amount else 0 end,0)) TendAmt6,\n"+
            "sum(isnull(case PayFlag when '7' then Amount else 0 end,0)) TendAmt7,\n"+
            "sum(isnull(case PayFlag when '8' then Amount else 0 end,0)) TendAmt8,\n"+
            "sum(isnull(case PayFlag when '9' then Amount else 0 end,0)) TendAmt9,\n"+
            "sum(isnull(case PayFlag when '<' then Amount else 0 end,0)) TendAmtx,\n"+
            "sum(isnull(case PayFlag when 'y' then Amount else 0 end,0)) TendAmty,\n"+
            "sum(isnull(case PayFlag when 'z' then Amount else 0 end,0)) TendAmtz,\n"+
            "sum(isnull(case PayFlag when 'x' then Amount else 0 end,0)) TendAmtE,\n"+
            "sum(isnull(case PayFlag when 'u' then Amount else 0 end,0)) TendAmtU,\n"+
            "sum(isnull(case PayFlag when 't' then Amount else 0 end,0)) TendAmtT,\n"+
            "sum(isnull(case PayFlag when 'f' then Amount else 0 end,0)) TendAmtF,\n"+
            "sum(isnull(case PayFlag when 'm' then Amount else 0 end,0)) TendAmtM,\n"+
            "sum(isnull(case PayFlag when 'q' then Amount else 0 end,0)) TendAmtAl,\n"+
            "sum(isnull(case PayFlag when ':' then Amount else 0 end,0)) TendAmtD,\n"+
            "sum(isnull(case PayFlag when '=' then Amount else 0 end,0)) TendAmtQ,\n"+
            "sum(isnull(case PayFlag when 'w' then Amount else 0 end,0)) TendAmtw,\n"+
            "sum(isnull(case PayFlag when '?' then Amount else 0 end,0)) TendAmtj,\n"+
            "sum(isnull(case PayFlag when 'v' then Amount else 0 end,0)) TendAmtV,\n"+
            "sum(isnull(case PayFlag when 'a' then Amount else 0 end,0)) TendAmt10,\n"+
            "sum(isnull(case PayFlag when 'b' then Amount else 0 end,0)) TendAmt11,\n"+
            "sum(isnull(case PayFlag when 'c' then Amount else 0 end,0)) TendAmt12,\n"+
            "sum(isnull(case PayFlag when 'd' then Amount else 0 end,0)) TendAmt13\n"+
            "from Pay S\n"+
            "where TranType in ('B','D','F','H')\n"+
            "and AccDate>='2019-09-01'\n"+
            "and AccDate<='2019-10-29'\n"+
            "and OrgCode='8001'\n"+
            "and Exists (select U.OrgCode from UserOrg U,SubShop O\n"+
            "where  S.OrgCode=U.OrgCode and  U.StaffCode='9999'\n"+
            "and S.OrgCode=O.OrgCode )\n"+
            "group by OrgCode,CshCode) B\n"+
            "where A.CashierCode=B.CshCode and A.OrgCode=B.OrgCode\n";

    /**
     * Drops and recreates the work table on every run, so earlier results are lost. The primary
     * key on (OrgCode, CashierCode) allows one row per cashier. The insert relies on "distinct"
     * plus its NOT EXISTS check to avoid a key violation. TendCntp and TendAmtp are not in the
     * insert column list and stay null. The EPos derived columns and EPosCustAmt stay null until
     * SQL_END runs. CashierCode is VarChar(6), so a longer cashier code would fail on insert.
     */
    public static String SQL_CREATE_TMP_TABLE = "if exists (Select * from SysObjects Where name='TmpPosCshR294' And XType='U') drop table TmpPosCshR294\n" +
            "Create Table TmpPosCshR294(OrgCode VarChar(10),CashierCode VarChar(6),CashierName VarChar(10) null,SaleTotal " +
            "numeric(19,4),SaleCnt Int,SaleAmt numeric(19,4),ReturnCnt Int,ReturnAmt numeric(19,4),VoidCnt Int,VoidAmt numeric(19,4)," +
            "DjCnt Int, DjAmt numeric(19,4),SQkCnt Int, SQkAmt numeric(19,4),TDjCnt Int,TDjAmt numeric(19,4),SQYhCnt Int,SQYhAmt numeric(19,4)," +
            "VipStoreCnt Int,VipStoreAmt numeric(19,4),DscCnt Int,DscAmt numeric(19,4),RoundAmt numeric(19,4),EcwChange numeric(19,4),InOutAmt numeric(19,4),"+
            "InCnt numeric(19,4), InAmt numeric(19,4), OutCnt numeric(19,4), OutAmt numeric(19,4),"+
            "TendCnt0 int,TendAmt0 numeric(19,4),TendCnt1 int,TendAmt1 numeric(19,4),TendCnt2 int,TendAmt2 numeric(19,4)," +
            "TendCnt3 int,TendAmt3 numeric(19,4),TendCnt4 int,TendAmt4 numeric(19,4),TendCnt5 int,TendAmt5 numeric(19,4)," +
            "TendCnt6 int,TendAmt6 numeric(19,4),TendCnt7 int,TendAmt7 numeric(19,4),TendCnt8 int,TendAmt8 numeric(19,4)," +
            "TendCnt9 int,TendAmt9 numeric(19,4),TendCntx int,TendAmtx numeric(19,4),TendCnty int,TendAmty numeric(19,4)," +
            "TendCntD int,TendAmtD numeric(19,4),TendCntQ int,TendAmtQ numeric(19,4),TendCntz int,TendAmtz numeric(19,4)," +
            "TendCntw int,TendAmtw numeric(19,4),TendCntp int,TendAmtp numeric(19,4),TendCntj int,TendAmtj numeric(19,4)," +
            "TendCntE int,TendAmtE numeric(19,4),TendCntU int,TendAmtU numeric(19,4),TendCntT int,TendAmtT numeric(19,4)," +
            "TendCntF int,TendAmtF numeric(19,4),TendCntM int,TendAmtM numeric(19,4),TendCntAl int,TendAmtAl numeric(19,4)," +
            "TendCntV int,TendAmtV numeric(19,4)," +
            "EPosSaleCnt int,EPosSaleAmt numeric(19,4),EPosReturnCnt int,EPosReturnAmt numeric(19,4),EPosCustAmt numeric(19,4),EPosCnt int,EPosAmt numeric(19,4),EPosCntRate numeric(19,4),EPosAmtRate numeric(19,4),"+
            "CustAmt numeric(19,4)," +
            "TendCnt10 int,TendAmt10 numeric(19,4),TendCnt11 int,TendAmt11 numeric(19,4),TendCnt12 int," +
            "TendAmt12 numeric(19,4),TendCnt13 int,TendAmt13 numeric(19,4),"+
            "Primary key(OrgCode,CashierCode))\n";

    /**
     * Final step: it derives ratios from the summed columns and then returns all rows sorted by
     * org and cashier. The order inside matters, because EPosCntRate and EPosAmtRate read EPosCnt
     * and EPosAmt, which the update just before them sets. Whenever a divisor is zero the result
     * is 0 instead of a divide error. CustAmt divides SaleTotal by SaleCnt+ReturnCnt-VoidCnt. For
     * example, 300 over 10 sales, 2 returns and 2 voids gives 30. EPosCntRate converts both sides
     * to numeric(19,4) before dividing, because int over int would cut 3/10 down to 0. The ×100
     * then turns the ratio into a percentage, so 3 of 10 gives 30.
     */
    public static String SQL_END = "--更新记录 sp_unprepare 9\n" +
            "update TmpPosCshR294 set CustAmt=case when SaleCnt+ReturnCnt-VoidCnt=0 then 0 else SaleTotal/(SaleCnt+ReturnCnt-VoidCnt) end\n" +
            "--更新记录 sp_unprepare 10\n"+
            "update TmpPosCshR294 set EPosCnt=EPosSaleCnt+EPosReturnCnt,EPosAmt=EPosSaleAmt-EPosReturnAmt\n" +
            "--更新记录 sp_unprepare 11\n"+
            "update TmpPosCshR294 set EPosCntRate=case when SaleCnt+ReturnCnt-VoidCnt=0 then 0 else convert(numeric(19,4),EPosCnt)/convert(numeric(19,4),(SaleCnt+ReturnCnt-VoidCnt))*100 end\n"+
            "--更新记录 sp_unprepare 12\n"+
            "update TmpPosCshR294 set EPosAmtRate=case when SaleTotal=0 then 0 else EPosAmt/SaleTotal*100 end\n"+
            "--更新记录 sp_unprepare 13\n"+
            "update TmpPosCshR294 set EPosCustAmt=case when EPosSaleCnt+EPosReturnCnt=0 then 0 else (EPosSaleAmt-EPosReturnAmt)/(EPosSaleCnt+EPosReturnCnt) end\n"+
            "select * from TmpPosCshR294 order by OrgCode,CashierCode ";

    //今日报表：与 SQL_1 至 SQL_8 相同的步骤，但不按 AccDate 过滤
    public static String SQL_TODAY_SALE_SUMMARY = "--今日报表\n" +
            "--创建表 \n" + SQL_CREATE_TMP_TABLE +
            "--插入记录 sp_unprepare 1\n" +
            "insert into TmpPosCshR294\n" +
            "(OrgCode,CashierCode,CashierName,SaleTotal,SaleCnt,SaleAmt,ReturnCnt,ReturnAmt,VoidCnt,VoidAmt,DjCnt,DjAmt," +
            "SQkCnt,SQkAmt,TDjCnt,TDjAmt,SQYhCnt,SQYhAmt,VipStoreCnt,VipStoreAmt,DscCnt,DscAmt,RoundAmt,EcwChange,InOutAmt,"+
            "InCnt,InAmt,OutCnt,OutAmt,TendCnt0,TendAmt0,TendCnt1,TendAmt1,TendCnt2,TendAmt2,TendCnt3,TendAmt3,TendCnt4,TendAmt4,"+
            "TendCnt5,TendAmt5,TendCnt6,TendAmt6,TendCnt7,TendAmt7,TendCnt8,TendAmt8,TendCnt9,TendAmt9,"+
            "TendCntx,TendAmtx,TendCnty,TendAmty,TendCntD,TendAmtD,TendCntQ,TendAmtQ,TendCntz,TendAmtz,"+
            "TendCntw,TendAmtw,TendCntj,TendAmtj,TendCntE,TendAmtE,TendCntU,TendAmtU,TendCntT,TendAmtT,"+
            "TendCntF,TendAmtF,TendCntM,TendAmtM,TendCntAl,TendAmtAl,TendCntV,TendAmtV,EPosSaleCnt,EPosSaleAmt,"+
            "EPosReturnCnt,EPosReturnAmt,CustAmt,TendCnt10,TendAmt10,TendCnt11,TendAmt11,TendCnt12,TendAmt12,TendCnt13,TendAmt13)\n"+
            "select distinct A.OrgCode,A.CshCode,B.StaffName,0,\n"+
            "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0\n" +
            "from Total A left join Staffs B on A.CshCode=B.StaffCode where A.CshCode<>''\n"+
            "and TranType in ('B','D','F','H',':','=','A')\n"+
            "and not exists(select OrgCode,CashierCode from TmpPosCshR294\n"+
            "where OrgCode=A.OrgCode and CashierCode=A.CshCode)\n"+
            "and OrgCode='8001'\n"+
            "and Exists (select U.OrgCode from UserOrg U,SubShop O\n"+
            "where  A.OrgCode=U.OrgCode and  U.StaffCode='9999'\n"+
            "and A.OrgCode=O.OrgCode )\n"+
            "--更新记录sp_unprepare 2\n"+
            "Update A Set SaleCnt=A.SaleCnt+B.SaleCnt,\n"+
            "ReturnCnt=A.ReturnCnt+B.ReturnCnt,\n"+
            "DjCnt=A.DjCnt+B.DjCnt,\n"+
            "SQkCnt=A.SQkCnt+B.SQkCnt,\n"+
            "TDjCnt=A.TDjCnt+B.TDjCnt,\n"+
            "SQYhCnt=A.SQYhCnt+B.SQYhCnt,\n"+
            "VipStoreCnt=A.VipStoreCnt+B.VipStoreCnt,\n"+
            "VoidCnt=A.VoidCnt+B.VoidCnt,\n"+
            "EPosSaleCnt=A.EPosSaleCnt+B.EPosSaleCnt,\n"+
            "EPosReturnCnt=A.EPosReturnCnt+B.EPosReturnCnt,\n"+
            "InCnt=A.InCnt+B.InCnt,\n"+
            "OutCnt=A.OutCnt+B.OutCnt\n"+
            "from TmpPosCshR294 A,\n"+
            "(Select OrgCode,CshCode,\n"+
            "Sum(isnull(Case TranType when 'B' then 1 else 0 end,0)) as SaleCnt,\n"+
            "Sum(isnull(Case TranType when 'D' then 1 else 0 end,0)) as ReturnCnt,\n"+
            "Sum(isnull(Case when TranType = ':' and Total >0 then 1 else 0 end,0)) as DjCnt,\n"+
            "Sum(isnull(Case TranType when '=' then 1 else 0 end,0)) as SQkCnt,\n"+
            "Sum(isnull(Case when TranType = ':' and Total <0 then 1 else 0 end,0)) as TDjCnt,\n"+
            "Sum(isnull(Case when TranType = '=' and TotalDsc <> 0 then 1 else 0 end,0)) as SQYhCnt,\n"+
            "Sum(isnull(Case when TranType = 'V' then 1 else 0 end,0)) as VipStoreCnt,\n"+
            "Sum(isnull(Case TranType when 'F' then 1 when 'H' then 1 else 0 end,0)) as VoidCnt,\n"+
            "Sum(isnull(Case when TranType='B' and EPosMobile<>'' and EPosMobile is not null then 1 else 0 end,0)) as EPosSaleCnt,\n"+
            "Sum(isnull(Case when TranType='D' and EPosMobile<>'' and EPosMobile is not null then 1 else 0 end,0)) as EPosReturnCnt,\n"+
            "Sum(isnull(Case when TranType='A' and Total > 0 then 1 else 0 end,0)) as InCnt,\n"+
            "Sum(isnull(Case when TranType='A' and Total < 0 then 1 else 0 end,0)) as OutCnt\n"+
            "from Total S where 0=0\n"+
            "and OrgCode='8001'\n"+
            "and Exists (select U.OrgCode from UserOrg U,SubShop O\n"+
            "where  S.OrgCode=U.OrgCode and  U.StaffCode='9999'\n"+
            "and S.OrgCode=O.OrgCode )\n"+
            "Group By OrgCode,CshCode ) B\n"+
            "where A.CashierCode=B.CshCode and A.OrgCode=B.OrgCode\n"+
            "--更新记录 sp_unprepare 3\n"+
            "Update A Set SaleTotal=A.SaleTotal+B.SaleTotal,SaleAmt=A.SaleAmt+B.SaleAmt,\n"+
            "ReturnAmt=A.ReturnAmt+(-1)*B.ReturnAmt,\n"+
            "DjAmt=A.DjAmt+B.DjAmt,\n"+
            "SQkAmt=A.SQkAmt+B.SQkAmt,\n"+
            "TDjAmt=A.TDjAmt+B.TDjAmt,\n"+
            "SQYhAmt=A.SQYhAmt+B.SQYhAmt,\n"+
            "VipStoreAmt=A.VipStoreAmt+B.VipStoreAmt,\n"+
            "VoidAmt=A.VoidAmt+(-1)*B.VoidAmt,\n"+
            "RoundAmt=A.RoundAmt+B.RoundAmt,\n"+
            "EcwChange=A.EcwChange+B.EcwChange,\n"+
            "EPosSaleAmt=A.EPosSaleAmt+B.EPosSaleAmt,\n"+
            "EPosReturnAmt=A.EPosReturnAmt+(-1)*B.EPosReturnAmt,\n"+
            "InOutAmt=A.InOutAmt+B.InOutAmt,\n"+
            "InAmt=A.InAmt+B.InAmt,\n"+
            "OutAmt=A.OutAmt+(-1)*B.OutAmt\n"+
            "from TmpPosCshR294 A,\n"+
            "(Select OrgCode,CshCode,\n"+
            "Sum(isnull(Case when TranType in ('B','D','F','H') then Total else 0 end,0)) as SaleTotal,\n"+
            "Sum(isnull(Case TranType when 'B' then Total else 0 end,0)) as SaleAmt,\n"+
            "Sum(isnull(Case TranType when 'D' then Total else 0 end,0)) as ReturnAmt,\n"+
            "Sum(isnull(Case when TranType = ':' and Total >0 then Total else 0 end,0)) as DjAmt,\n"+
            "Sum(isnull(Case TranType when '=' then Total else 0 end,0)) as SQkAmt,\n"+
            "Sum(isnull(Case when TranType = ':' and Total <0 then -Total else 0 end,0)) as TDjAmt,\n"+
            "Sum(isnull(Case TranType when '=' then TotalDsc else 0 end,0)) as SQYhAmt,\n"+
            "Sum(isnull(Case TranType when 'V' then Total else 0 end,0)) as VipStoreAmt,\n"+
            "Sum(isnull(Case TranType when 'F' then Total when 'H' then Total else 0 end,0)) as VoidAmt,\n"+
            "Sum(isnull(RoundAmt,0)) as RoundAmt,Sum(isnull(EcwChange,0)) as EcwChange,\n"+
            "Sum(isnull(Case when TranType='B' and EPosMobile<>'' and EPosMobile is not null then Total else 0 end,0)) as EPosSaleAmt,\n"+
            "Sum(isnull(Case when TranType='D' and EPosMobile<>'' and EPosMobile is not null then Total else 0 end,0)) as EPosReturnAmt,\n"+
            "Sum(isnull(Case when TranType='A' and Total>0 then Total else 0 end,0)) as InAmt,\n"+
            "Sum(isnull(Case when TranType='A' and Total<0 then Total else 0 end,0)) as OutAmt,\n"+
            "Sum(isnull(Case when TranType='A' then Total else 0 end,0)) as InOutAmt\n"+
            "from Total S where 0=0\n"+
            "and OrgCode='8001'\n"+
            "and Exists (select U.OrgCode from UserOrg U,SubShop O\n"+
            "where  S.OrgCode=U.OrgCode and  U.StaffCode='9999'\n"+
            "and S.OrgCode=O.OrgCode )\n"+
            "Group By OrgCode,CshCode ) B\n"+
            "where A.CashierCode=B.CshCode and A.OrgCode=B.OrgCode\n"+
            "\n"+
            "--更新sp_unprepare 4\n"+
            "update A set DscCnt=A.DscCnt+B.Cnt\n"+
            "from TmpPosCshR294 A,\n"+
            "(select OrgCode,CshCode,sum(isnull(case TranType when 'B' then 1 when 'H' then 1 when 'D' then -1 when 'F' then -1 end,0)) as Cnt\n"+
            "from Total S where TotalDsc<>0\n"+
            "and OrgCode='8001'\n"+
            "and Exists (select U.OrgCode from UserOrg U,SubShop O\n"+
            "where  S.OrgCode=U.OrgCode and  U.StaffCode='9999'\n"+
            "and S.OrgCode=O.OrgCode )\n"+
            "Group By OrgCode,CshCode ) B\n"+
            "where A.CashierCode=B.CshCode and A.OrgCode=B.OrgCode\n"+
            "\n"+
            "--更新记录sp_unprepare 5\n"+
            "update A set DscAmt=A.DscAmt+B.Amount\n"+
            "from TmpPosCshR294 A,\n"+
            "(select OrgCode,CshCode,isnull(sum(TotalDsc),0) Amount\n"+
            "from Total S\n"+
            "where TotalDsc<>0 and TranType in ('B','D','F','H')\n"+
            "and OrgCode='8001'\n"+
            "and Exists (select U.OrgCode from UserOrg U,SubShop O\n"+
            "where  S.OrgCode=U.OrgCode and  U.StaffCode='9999'\n"+
            "and S.OrgCode=O.OrgCode )\n"+
            "group by OrgCode,CshCode) B\n"+
            "where A.CashierCode=B.CshCode AND A.OrgCode=B.OrgCode\n"+
            "\n"+
            "--更新记录sp_unprepare 6\n"+
            "update A set TendCnt0=A.TendCnt0+B.TendCnt0,\n"+
            "TendCnt1=A.TendCnt1+B.TendCnt1,\n"+
            "TendCnt2=A.TendCnt2+B.TendCnt2,\n"+
            "TendCnt3=A.TendCnt3+B.TendCnt3,\n"+
            "TendCnt4=A.TendCnt4+B.TendCnt4,\n"+
            "TendCnt5=A.TendCnt5+B.TendCnt5,\n"+
            "TendCnt6=A.TendCnt6+B.TendCnt6,\n"+
            "TendCnt7=A.TendCnt7+B.TendCnt7,\n"+
            "TendCnt8=A.TendCnt8+B.TendCnt8,\n"+
            "TendCnt9=A.TendCnt9+B.TendCnt9,\n"+
            "TendCntx=A.TendCntx+B.TendCntx,\n"+
            "TendCnty=A.TendCnty+B.TendCnty,\n"+
            "TendCntz=A.TendCntz+B.TendCntz,\n"+
            "TendCntE=A.TendCntE+B.TendCntE,\n"+
            "TendCntU=A.TendCntU+B.TendCntU,\n"+
            "TendCntT=A.TendCntT+B.TendCntT,\n"+
            "TendCntF=A.TendCntF+B.TendCntF,\n"+
            "TendCntM=A.TendCntM+B.TendCntM,\n"+
            "TendCntAl=A.TendCntAl+B.TendCntAl,\n"+
            "TendCntD=A.TendCntD+B.TendCntD,\n"+
            "TendCntQ=A.TendCntQ+B.TendCntQ,\n"+
            "TendCntw=A.TendCntw+B.TendCntw,\n"+
            "TendCntj=A.TendCntj+B.TendCntj,\n"+
            "TendCntV=A.TendCntV+B.TendCntV,\n"+
            "TendCnt10=A.TendCnt10+B.TendCnt10,\n"+
            "TendCnt11=A.TendCnt11+B.TendCnt11,\n"+
            "TendCnt12=A.TendCnt12+B.TendCnt12,\n"+
            "TendCnt13=A.TendCnt13+B.TendCnt13\n"+
            "from TmpPosCshR294 A,\n"+
            "(select OrgCode,CshCode,\n"+
            "sum(isnull(case PayFlag when '0' then 1 else 0 end,0)) TendCnt0,\n"+
            "sum(isnull(case PayFlag when '1' then 1 else 0 end,0)) TendCnt1,\n"+
            "sum(isnull(case PayFlag when '2' then 1 else 0 end,0)) TendCnt2,\n"+
            "sum(isnull(case PayFlag when '3' then 1 else 0 end,0)) TendCnt3,\n"+
            "sum(isnull(case PayFlag when '4' then 1 else 0 end,0)) TendCnt4,\n"+
            "sum(isnull(case PayFlag when '5' then 1 else 0 end,0)) TendCnt5,\n"+
            "sum(isnull(case PayFlag when '6' then 1 else 0 end,0)) TendCnt6,\n"+
            "sum(isnull(case PayFlag when '7' then 1 else 0 end,0)) TendCnt7,\n"+
            "sum(isnull(case PayFlag when '8' then 1 else 0 end,0)) TendCnt8,\n"+
            "sum(isnull(case PayFlag when '9' then 1 else 0 end,0)) TendCnt9,\n"+
            "sum(isnull(case PayFlag when '<' then 1 else 0 end,0)) TendCntx,\n"+
            "sum(isnull(case PayFlag when 'y' then 1 else 0 end,0)) TendCnty,\n"+
            "sum(isnull(case PayFlag when 'z' then 1 else 0 end,0)) TendCntz,\n"+
            "sum(isnull(case PayFlag when 'x' then 1 else 0 end,0)) TendCntE,\n"+
            "sum(isnull(case PayFlag when 'u' then 1 else 0 end,0)) TendCntU,\n"+
            "sum(isnull(case PayFlag when 't' then 1 else 0 end,0)) TendCntT,\n"+
            "sum(isnull(case PayFlag when 'f' then 1 else 0 end,0)) TendCntF,\n"+
            "sum(isnull(case PayFlag when 'm' then 1 else 0 end,0)) TendCntM,\n"+
            "sum(isnull(case PayFlag when 'q' then 1 else 0 end,0)) TendCntAl,\n"+
            "sum(isnull(case PayFlag when ':' then 1 else 0 end,0)) TendCntD,\n"+
            "sum(isnull(case PayFlag when '=' then 1 else 0 end,0)) TendCntQ,\n"+
            "sum(isnull(case PayFlag when 'w' then 1 else 0 end,0)) TendCntw,\n"+
            "sum(isnull(case PayFlag when '?' then 1 else 0 end,0)) TendCntj,\n"+
            "sum(isnull(case PayFlag when 'v' then 1 else 0 end,0)) TendCntV,\n"+
            "sum(isnull(case PayFlag when 'a' then 1 else 0 end,0)) TendCnt10,\n"+
            "sum(isnull(case PayFlag when 'b' then 1 else 0 end,0)) TendCnt11,\n"+
            "sum(isnull(case PayFlag when 'c' then 1 else 0 end,0)) TendCnt12,\n"+
            "sum(isnull(case PayFlag when 'd' then 1 else 0 end,0)) TendCnt13\n"+
            "from Pay S\n"+
            "where TranType in ('B','H')\n"+
            "and OrgCode='8001'\n"+
            "and Exists (select U.OrgCode from UserOrg U,SubShop O\n"+
            "where  S.OrgCode=U.OrgCode and  U.StaffCode='9999'\n"+
            "and S.OrgCode=O.OrgCode )\n"+
            "group by OrgCode,CshCode) B\n"+
            "where A.CashierCode=B.CshCode and A.OrgCode=B.OrgCode\n"+
            "--更新sp_unprepare7\n"+
            "update A set A.TendCnt0=A.TendCnt0-B.TendCnt0,\n"+
            "A.TendCnt1=A.TendCnt1-B.TendCnt1,\n"+
            "A.TendCnt2=A.TendCnt2-B.TendCnt2,\n"+
            "A.TendCnt3=A.TendCnt3-B.TendCnt3,\n"+
            "A.TendCnt4=A.TendCnt4-B.TendCnt4,\n"+
            "A.TendCnt5=A.TendCnt5-B.TendCnt5,\n"+
            "A.TendCnt6=A.TendCnt6-B.TendCnt6,\n"+
            "A.TendCnt7=A.TendCnt7-B.TendCnt7,\n"+
            "A.TendCnt8=A.TendCnt8-B.TendCnt8,\n"+
            "A.TendCnt9=A.TendCnt9-B.TendCnt9,\n"+
            "A.TendCntx=A.TendCntx-B.TendCntx,\n"+
            "A.TendCnty=A.TendCnty-B.TendCnty,\n"+
            "A.TendCntz=A.TendCntz-B.TendCntz,\n"+
            "A.TendCntE=A.TendCntE-B.TendCntE,\n"+
            "A.TendCntU=A.TendCntU-B.TendCntU,\n"+
            "A.TendCntT=A.TendCntT-B.TendCntT,\n"+
            "A.TendCntF=A.TendCntF-B.TendCntF,\n"+
            "A.TendCntM=A.TendCntM-B.TendCntM,\n"+
            "A.TendCntAl=A.TendCntAl-B.TendCntAl,\n"+
            "A.TendCntw=A.TendCntw-B.TendCntw,\n"+
            "A.TendCntj=A.TendCntj-B.TendCntj,\n"+
            "A.TendCntV=A.TendCntV-B.TendCntV,\n"+
            "A.TendCnt10=A.TendCnt10-B.TendCnt10,\n"+
            "A.TendCnt11=A.TendCnt11-B.TendCnt11,\n"+
            "A.TendCnt12=A.TendCnt12-B.TendCnt12,\n"+
            "A.TendCnt13=A.TendCnt13-B.TendCnt13\n"+
            "from TmpPosCshR294 A,\n"+
            "(select OrgCode,CshCode,\n"+
            "sum(isnull(case PayFlag when '0' then 1 else 0 end,0)) TendCnt0,\n"+
            "sum(isnull(case PayFlag when '1' then 1 else 0 end,0)) TendCnt1,\n"+
            "sum(isnull(case PayFlag when '2' then 1 else 0 end,0)) TendCnt2,\n"+
            "sum(isnull(case PayFlag when '3' then 1 else 0 end,0)) TendCnt3,\n"+
            "sum(isnull(case PayFlag when '4' then 1 else 0 end,0)) TendCnt4,\n"+
            "sum(isnull(case PayFlag when '5' then 1 else 0 end,0)) TendCnt5,\n"+
            "sum(isnull(case PayFlag when '6' then 1 else 0 end,0)) TendCnt6,\n"+
            "sum(isnull(case PayFlag when '7' then 1 else 0 end,0)) TendCnt7,\n"+
            "sum(isnull(case PayFlag when '8' then 1 else 0 end,0)) TendCnt8,\n"+
            "sum(isnull(case PayFlag when '9' then 1 else 0 end,0)) TendCnt9,\n"+
            "sum(isnull(case PayFlag when '<' then 1 else 0 end,0)) TendCntx,\n"+
            "sum(isnull(case PayFlag when 'y' then 1 else 0 end,0)) TendCnty,\n"+
            "sum(isnull(case PayFlag when 'z' then 1 else 0 end,0)) TendCntz,\n"+
            "sum(isnull(case PayFlag when 'x' then 1 else 0 end,0)) TendCntE,\n"+
            "sum(isnull(case PayFlag when 'u' then 1 else 0 end,0)) TendCntU,\n"+
            "sum(isnull(case PayFlag when 't' then 1 else 0 end,0)) TendCntT,\n"+
            "sum(isnull(case PayFlag when 'f' then 1 else 0 end,0)) TendCntF,\n"+
            "sum(isnull(case PayFlag when 'm' then 1 else 0 end,0)) TendCntM,\n"+
            "sum(isnull(case PayFlag when 'q' then 1 else 0 end,0)) TendCntAl,\n"+
            "sum(isnull(case PayFlag when 'w' then 1 else 0 end,0)) TendCntw,\n"+
            "sum(isnull(case PayFlag when '?' then 1 else 0 end,0)) TendCntj,\n"+
            "sum(isnull(case PayFlag when 'v' then 1 else 0 end,0)) TendCntV,\n"+
            "sum(isnull(case PayFlag when 'a' then 1 else 0 end,0)) TendCnt10,\n"+
            "sum(isnull(case PayFlag when 'b' then 1 else 0 end,0)) TendCnt11,\n"+
            "sum(isnull(case PayFlag when 'c' then 1 else 0 end,0)) TendCnt12,\n"+
            "sum(isnull(case PayFlag when 'd' then 1 else 0 end,0)) TendCnt13\n"+
            "from Pay S\n"+
            "where TranType in ('D','F')\n"+
            "and OrgCode='8001'\n"+
            "and Exists (select U.OrgCode from UserOrg U,SubShop O\n"+
            "where  S.OrgCode=U.OrgCode and  U.StaffCode='9999'\n"+
            "and S.OrgCode=O.OrgCode )\n"+
            "group by OrgCode,CshCode) B\n"+
            "where A.CashierCode=B.CshCode and A.OrgCode=B.OrgCode\n"+
            "--更新sp_unprepare8\n"+
            "update A set TendAmt0=A.TendAmt0+B.TendAmt0,\n"+
            "TendAmt1=A.TendAmt1+B.TendAmt1,\n"+
            "TendAmt2=A.TendAmt2+B.TendAmt2,\n"+
            "TendAmt3=A.TendAmt3+B.TendAmt3,\n"+
            "TendAmt4=A.TendAmt4+B.TendAmt4,\n"+
            "TendAmt5=A.TendAmt5+B.TendAmt5,\n"+
            "TendAmt6=A.TendAmt6+B.TendAmt6,\n"+
            "TendAmt7=A.TendAmt7+B.TendAmt7,\n"+
            "TendAmt8=A.TendAmt8+B.TendAmt8,\n"+
            "TendAmt9=A.TendAmt9+B.TendAmt9,\n"+
            "TendAmtx=A.TendAmtx+B.TendAmtx,\n"+
            "TendAmty=A.TendAmty+B.TendAmty,\n"+
            "TendAmtD=A.TendAmtD+B.TendAmtD,\n"+
            "TendAmtQ=A.TendAmtQ+B.TendAmtQ,\n"+
            "TendAmtz=A.TendAmtz+(-1)*B.TendAmtz,\n"+
            "TendAmtE=A.TendAmtE+B.TendAmtE,\n"+
            "TendAmtU=A.TendAmtU+B.TendAmtU,\n"+
            "TendAmtT=A.TendAmtT+B.TendAmtT,\n"+
            "TendAmtF=A.TendAmtF+B.TendAmtF,\n"+
            "TendAmtM=A.TendAmtM+B.TendAmtM,\n"+
            "TendAmtAl=A.TendAmtAl+B.TendAmtAl,\n"+
            "TendAmtw=A.TendAmtw+B.TendAmtw,\n"+
            "TendAmtj=A.TendAmtj+B.TendAmtj,\n"+
            "TendAmtV=A.TendAmtV+B.TendAmtV,\n"+
            "TendAmt10=A.TendAmt10+B.TendAmt10,\n"+
            "TendAmt11=A.TendAmt11+B.TendAmt11,\n"+
            "TendAmt12=A.TendAmt12+B.TendAmt12,\n"+
            "TendAmt13=A.TendAmt13+B.TendAmt13\n"+
            "from TmpPosCshR294 A,\n"+
            "(select OrgCode,CshCode,\n"+
            "sum(isnull(case PayFlag when '0' then Amount else 0 end,0)) TendAmt0,\n"+
            "sum(isnull(case PayFlag when '1' then Amount else 0 end,0)) TendAmt1,\n"+
            "sum(isnull(case PayFlag when '2' then Amount else 0 end,0)) TendAmt2,\n"+
            "sum(isnull(case PayFlag when '3' then Amount else 0 end,0)) TendAmt3,\n"+
            "sum(isnull(case PayFlag when '4' then Amount else 0 end,0)) TendAmt4,\n"+
            "sum(isnull(case PayFlag when '5' then Amount else 0 end,0)) TendAmt5,\n"+
            "sum(isnull(case PayFlag when '6' then Amount else 0 end,0)) TendAmt6,\n"+
            "sum(isnull(case PayFlag when '7' then Amount else 0 end,0)) TendAmt7,\n"+
            "sum(isnull(case PayFlag when '8' then Amount else 0 end,0)) TendAmt8,\n"+
            "sum(isnull(case PayFlag when '9' then Amount else 0 end,0)) TendAmt9,\n"+
            "sum(isnull(case PayFlag when '<' then Amount else 0 end,0)) TendAmtx,\n"+
            "sum(isnull(case PayFlag when 'y' then Amount else 0 end,0)) TendAmty,\n"+
            "sum(isnull(case PayFlag when 'z' then Amount else 0 end,0)) TendAmtz,\n"+
            "sum(isnull(case PayFlag when 'x' then Amount else 0 end,0)) TendAmtE,\n"+
            "sum(isnull(case PayFlag when 'u' then Amount else 0 end,0)) TendAmtU,\n"+
            "sum(isnull(case PayFlag when 't' then Amount else 0 end,0)) TendAmtT,\n"+
            "sum(isnull(case PayFlag when 'f' then Amount else 0 end,0)) TendAmtF,\n"+
            "sum(isnull(case PayFlag when 'm' then Amount else 0 end,0)) TendAmtM,\n"+
            "sum(isnull(case PayFlag when 'q' then Amount else 0 end,0)) TendAmtAl,\n"+
            "sum(isnull(case PayFlag when ':' then Amount else 0 end,0)) TendAmtD,\n"+
            "sum(isnull(case PayFlag when '=' then Amount else 0 end,0)) TendAmtQ,\n"+
            "sum(isnull(case PayFlag when 'w' then Amount else 0 end,0)) TendAmtw,\n"+
            "sum(isnull(case PayFlag when '?' then Amount else 0 end,0)) TendAmtj,\n"+
            "sum(isnull(case PayFlag when 'v' then Amount else 0 end,0)) TendAmtV,\n"+
            "sum(isnull(case PayFlag when 'a' then Amount else 0 end,0)) TendAmt10,\n"+
            "sum(isnull(case PayFlag when 'b' then Amount else 0 end,0)) TendAmt11,\n"+
            "sum(isnull(case PayFlag when 'c' then Amount else 0 end,0)) TendAmt12,\n"+
            "sum(isnull(case PayFlag when 'd' then Amount else 0 end,0)) TendAmt13\n"+
            "from Pay S\n"+
            "where TranType in ('B','D','F','H')\n"+
            "and OrgCode='8001'\n"+
            "and Exists (select U.OrgCode from UserOrg U,SubShop O\n"+
            "where  S.OrgCode=U.OrgCode and  U.StaffCode='9999'\n"+
            "and S.OrgCode=O.OrgCode )\n"+
            "group by OrgCode,CshCode) B\n"+
            "where A.CashierCode=B.CshCode and A.OrgCode=B.OrgCode\n"+
            "\n"
            + SQL_END;

    /**
     * Creates the upload log table only if no object named Android_Uploaded_Bills exists, so
     * running it again is harmless. ID is an identity column and fills itself on insert.
     */
    public static String SYS_LOGS_TABLE = "if not exists (select * from sysobjects where id = object_id('Android_Uploaded_Bills'))\n" +
            "CREATE TABLE [dbo].[Android_Uploaded_Bills]( [ID] [int] IDENTITY(1,1) NOT NULL, [BillName] [nvarchar](50) NULL, [BillNo] [nvarchar](50) NULL, [SystemNo] [nvarchar](50) NULL, [UploadTime] [datetime] NULL, [UploadUser] [nvarchar](20) NULL, [ItemQty] [int] NULL, [DeviceNo] [nvarchar](20) NULL, [IsAutoUpLoad] [bit] NULL)";

    /**
     * Returns one row with CountNum. A value of 0 means the upload log table is not there yet.
     */
    public static String SYS_CHECK_EXIST_SYS_LOGS_TABLE = "select count(*) CountNum from sysobjects where name = 'Android_Uploaded_Bills'";

    //依据表名，获取表中的数据条数
    public static String TOTAL_COUNT = "SELECT COUNT(*) CountNum FROM %s";

}
