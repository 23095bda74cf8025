/*
 * Carries one page of waybill list results. DataBean holds the items, the current user as MeBean,
 * a shared PaginationBean, an item total and total_price, and each ItemsBean describes one
 * waybill. ItemsBean declares its own TruckBean, LatestBidBean and ContractBean. Inside ItemsBean
 * those simple names resolve to the nested classes rather than same-named types elsewhere in the
 * package, so latest_bid here carries no driver or truck chain. ItemsBean repeats the isNH and
 * toShippingNodeInfo steps of TaskDetailsBean.DataBean on its own fields, so a list item can be
 * turned into a ShippingNoteInfo directly.
 */
package com.belrera.shipper.manage.bean;

import com.bean.Entity;
import com.bean.PaginationBean;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.belrera.shipper.common.bean.AdminBean;
import com.belrera.shipper.common.bean.DriverAdminBean;
import com.belrera.shipper.common.bean.MeBean;
import com.belrera.shipper.common.bean.OwnerAdminBean;
import com.belrera.shipper.common.bean.PlanTruckTypeBean;
import com.belrera.shipper.common.bean.TaskNodesBean;
import com.belrera.shipper.common.bean.TruckTypeBean;

import java.io.Serializable;
import java.util.List;

/**
 * 运单列表Bean
 */
public class TaskWaybillBean extends Entity implements Serializable {

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean implements Serializable { // 存储进行中参数
        public List<ItemsBean> items;
        public MeBean me;
        /**
         * This is the shared com.bean PaginationBean, not the nested pagination type declared in
         * BidRecordBean.
         */
        public PaginationBean pagination;
        public int total;
        public float total_price;

        public static class ItemsBean implements Serializable {
            /**
             * agent_admin_id : 0
             * bid_count : 21
             * bid_price_end_time : 2019-05-09
             * cargo_name : 方便面
             * cargo_type_id : 8
             * cargo_volume : 0
             * cargo_weight : 0
             * city_name : 唐山市
             * commision : 0
             * ctime : 2019-05-16
             * distance : 0
             * driver_admin_id : null
             * end_time :
             * id : 29
             * is_nh : 0
             * latest_bid : {"admin_id":0,"id":0,"price":0}
             * max_price : 21000
             * memo :
             * mtime : 2019-05-10 01:08:13
             * need_invoice : 0
             * owner_admin_id : 4
             * plan_end_time :
             * plan_start_time :
             * plan_truck_type_id : 3
             * price : 0
             * province_name : 河北省
             * source : 天津市市北区百花街道撒旦叫阿歌撒娇爱咯
             * status : 1
             * task_id : 27
             * task_nodes : [{"address":"","city_name":"天津市","county_name":"市北区","id":21,"lat":0,"lon":0,"province_name":"","task_id":29}]
             * temperature_controller : 1
             * type : 1
             * unit_price : 0
             */

            public OwnerAdminBean agent_admin;
            /**
             * The agent_admin field above is typed OwnerAdminBean here, whereas the detail bean
             * types its agent as AgentAdminBean.
             */
            public int agent_admin_id;
            public int bid_count;
            public String bid_price_end_time;
            public int bid_type;
            public String cargo_name;
            public int cargo_type_id;
            public float cargo_volume;
            public float cargo_weight;
            public String city_name;
            /**
             * commision is a String here but an int in TaskDetailsBean.DataBean, so moving the
             * value between the two beans needs a conversion.
             */
            public String commision; // 佣金
            public ContractBean contract;
            public String ctime; // 创建时间
            /**
             * distance is a primitive int here, so it cannot be null, unlike the Double in the
             * detail bean.
             */
            public int distance;
            public DriverAdminBean driver_admin; // 车主
            /**
             * Typed Object because the sample value is null; truck_id below is typed the same way
             * for the same kind of value.
             */
            public Object driver_admin_id;
            public String end_time; // 签收时间
            public int id; // 运单ID
            public int is_nh; // 是否是农会拉取的运单
            public String last_bid;
            /**
             * latest_bid and my_latest_bid resolve to the nested ItemsBean.LatestBidBean, whose
             * admin is the common AdminBean.
             */
            public LatestBidBean latest_bid; // 最近一次出价
            public float max_price; // 限价
            public String memo; // 备注
            public String mtime; // 修改时间
            public LatestBidBean my_latest_bid; // 我的出价
            public int need_invoice; // 是否需要发票
            public int need_reply;
            public String node_line; // 节点
            public int nr_flag;
            public String oil;
            public OwnerAdminBean owner_admin;
            public int owner_admin_id;
            public ContractBean owner_contract;
            public String plan_time;
            public PlanTruckTypeBean plan_truck_type; // 车辆类型
            public int plan_truck_type_id;
            public float price; // 定价
            public String province_name;
            public String source; // 地址
            public String start_time; // 装货时间
            public int status;
            /**
             * task_id is a String; toShippingNodeInfo passes it as the shipping note number.
             */
            public String task_id;
            public List<TaskNodesBean> task_nodes;
            public int temperature_controller; // 恒温车需求
            public ContractBean trans_contract;
            public String trans_end_time;
            public String trans_start_time;
            public TruckBean truck;
            public Object truck_id;
            public int type;

            public float unit_price; //  单价

            /**
             * Only the value 1 counts; 0 or any other value gives false.
             */
            public boolean isNH() {
                return is_nh == 1;
            }

            /**
             * Same steps as the detail bean's version. It needs non-null, non-empty task_nodes and
             * non-null truck and driver_admin. Start text comes from the first node and end text
             * from the last, each joining province, city, county and address without separators.
             * The vehicle number is read from the nested TruckBean.
             */
            public ShippingNoteInfo toShippingNodeInfo() {
                TaskNodesBean taskNode = task_nodes.get(0);
                StringBuilder startLocationText = new StringBuilder();
                startLocationText.append(taskNode.province_name)
                        .append(taskNode.city_name)
                        .append(taskNode.county_name)
                        .append(taskNode.address);
                StringBuilder endLocationText = new StringBuilder();
                TaskNodesBean taskNode1 = task_nodes.get(task_nodes.size() - 1);
                endLocationText.append(taskNode1.province_name)
                        .append(taskNode1.city_name)
                        .append(taskNode1.county_name)
                        .append(taskNode1.address);
                ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
                shippingNoteInfo.setShippingNoteNumber(task_id);
                // Every note built here gets the same fixed serial number literal.
                shippingNoteInfo.setSerialNumber("0000");
                shippingNoteInfo.setStartLocationText(startLocationText.toString());
                shippingNoteInfo.setEndLocationText(endLocationText.toString());
                shippingNoteInfo.setVehicleNumber(truck.number);
                shippingNoteInfo.setDriverName(driver_admin.name);
                return shippingNoteInfo;
            }

            /**
             * The list item's own truck: check_expire and permit_expire are Object, matching the
             * null sample values, and truck_type is the common TruckTypeBean. It holds picture ids
             * only, with no picture objects.
             */
            public static class TruckBean implements Serializable {
                /**
                 * check_expire : null
                 * driver_admin_id : 300
                 * id : 338
                 * memo :
                 * model : null
                 * number : 浙剑梅MK009
                 * permit_expire : null
                 * pic_license_id1 : 279
                 * pic_license_id2 : 281
                 * pic_permit_id : 286
                 * status : 2
                 * truck_type_id : 3
                 * vin :
                 * wl_company_id : 117
                 */

                public Object check_expire;
                public int driver_admin_id;
                public int id;
                public String memo;
                public String model;
                public String number;
                public Object permit_expire;
                public int pic_license_id1;
                public int pic_license_id2;
                public int pic_permit_id;
                public int status;
                public TruckTypeBean truck_type;
                public int truck_type_id;
                public String vin;
                public int wl_company_id;

            }

            /**
             * A flat bid record: the bidder as the common AdminBean plus price, unit price, status
             * and time. Unlike the top-level LatestBidBean, it has no nested driver or truck
             * types.
             */
            public static class LatestBidBean implements Serializable {
                /**
                 * admin_id : 304
                 * ctime : 2019-05-09 16:27:13
                 * id : 5
                 * price : 1000
                 * status : 1
                 * task_id : 1
                 */

                public AdminBean admin;
                public int admin_id; // 出价方administrator的ID
                public String ctime;
                public int id; // 本次出价记录ID
                public float price;
                public int status;
                public int task_id; // 被出价任务的ID
                public float unit_price;
            }

            /**
             * Only the two admin ids of a contract. It types contract, owner_contract and
             * trans_contract within the list item.
             */
            public static class ContractBean implements Serializable { // 合同信息
                public int admin_id;
                public int owner_admin_id;

            }


        }
    }


}
