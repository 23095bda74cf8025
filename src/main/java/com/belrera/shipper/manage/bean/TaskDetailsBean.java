/*
 * Carries the full detail of one waybill: a response code and message around DataBean. DataBean's
 * fields cover cargo, route nodes, prices and bids, the parties, the truck, contracts, exceptions
 * and price log entries, each sub-record as its own Serializable nested class. Beyond plain data,
 * DataBean derives three results. isNH reads the is_nh flag, score_cal picks a score by
 * agent_admin_id, and toShippingNodeInfo builds a ShippingNoteInfo from the first and last task
 * nodes, the truck number and the driver name. The nested AgentAdminBean is reused by
 * LatestBidBean, and DataBean itself is the task inside BidRecordBean records.
 */
package com.belrera.shipper.manage.bean;

import com.bean.Entity;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.belrera.shipper.common.bean.AdminBean;
import com.belrera.shipper.common.bean.DriverAdminBean;
import com.belrera.shipper.common.bean.OwnerAdminBean;
import com.belrera.shipper.common.bean.PicCardBean;
import com.belrera.shipper.common.bean.PlanTruckTypeBean;
import com.belrera.shipper.common.bean.TaskNodesBean;

import java.io.Serializable;
import java.util.List;

/**
 * 运单详情
 */
public class TaskDetailsBean extends Entity implements Serializable {

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean implements Serializable {
        public int agent_admin_id = 0; // 代理商admin_id
        public int agent_admin_score = 0; // 货主评价的平台分
        public int driver_admin_score = 0; // 车方评价的平台分
        public int owner_admin_score = 0; // 货主评价的车方分
        public AgentAdminBean agent_admin;
        public int bid_count; // 出价数量
        public String bid_price_end_time;
        public String cargo_name; // 货物名称
        public CargoTypeBean cargo_type;
        public int cargo_type_id; // 货物类型ID
        public float cargo_volume;
        public float cargo_weight;
        public String city_name; // 收货城市名称
        public int commision; // 佣金
        public ContractBean contract;
        public String ctime; // 创建时间
        public String delivery_number; // 托运单号
        /**
         * distance is a boxed Double, so it can hold null, unlike the primitive int distance in
         * TaskWaybillBean's list items.
         */
        public Double distance;
        public DriverAdminBean driver_admin; // 车方信息
        public int driver_admin_id;
        public Object end_time; // 结束时间
        public List<ExceptionsBean> exceptions;
        public int id; // 运单ID
        public int is_nh; // 是否农会 1农会运单
        public String last_bid;
        /**
         * latest_bid and my_latest_bid use this package's top-level LatestBidBean, so each carries
         * the bidder's nested admin, driver and truck chain.
         */
        public LatestBidBean latest_bid;
        public float max_price;
        public String memo; //备注
        public String mtime; // 修改时间
        public LatestBidBean my_latest_bid; // 我的最新出价
        public int need_invoice; // 是否需要发票，1需要
        public int need_reply;
        public int nr_flag;
        public String oil;
        public OwnerAdminBean owner_admin; // 车主信息
        public int owner_admin_id;
        public ContractBean owner_contract; // 车主合同
        public PlanTruckTypeBean plan_truck_type; // 车辆类型
        public int plan_truck_type_id;
        public float price; // 一口价
        public float price_reduction;
        public String province_name; // 收货省份名称
        public String source; // 收货地址
        public int status; // 状态
        public String task_desc;
        /**
         * This String, not the numeric id, is what toShippingNodeInfo passes as the shipping note
         * number.
         */
        public String task_id; // 货主的任务ID，用来关联运单
        public List<TaskNodesBean> task_nodes;
        public List<TaskPriceLog> task_price_logs;
        public int temperature_controller; //  恒温车
        public ContractBean trans_contract;
        public String trans_end_time;
        public String trans_start_time;
        public TruckBean truck;
        public int truck_id; // 车辆ID
        public int type; // 运单类型
        public int bid_type = 0;

        /**
         * Only the value 1 counts; 0 or any other value gives false.
         */
        public boolean isNH() {
            return is_nh == 1;
        }

        /**
         * Requires task_nodes to be non-null and non-empty, and truck and driver_admin to be
         * non-null, or the lookups throw. The start text joins province, city, county and address
         * of the first node with no separators, and the end text does the same for the last node.
         * A list with one node therefore gives the same start and end text. A null part is
         * appended as the text "null" by StringBuilder.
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
            // Every note built here gets this same fixed serial number literal.
            shippingNoteInfo.setSerialNumber("0000");
            shippingNoteInfo.setStartLocationText(startLocationText.toString());
            shippingNoteInfo.setEndLocationText(endLocationText.toString());
            shippingNoteInfo.setVehicleNumber(truck.number);
            shippingNoteInfo.setDriverName(driver_admin.name);
            return shippingNoteInfo;
        }

        /**
         * 计算评价分数
         */
        public int score_cal() {
            // 如果agent_admin_id不为０沿用之前的（０退化）
            if (agent_admin_id == 0) {
                // With agent_admin_id 0 the driver score is returned. Any other id returns the
                // agent score; for example, agent_admin_id 12 with agent_admin_score 4 returns 4.
                return driver_admin_score;
            } else {
                return agent_admin_score;
            }

        }

        /**
         * 是否有评价模块
         */
        public boolean is_have_score_module() {
            // Has no condition: every instance reports true.
            return true;
        }

        /**
         * This truck differs from the list item's truck: truck_type is a PlanTruckTypeBean, and
         * the three pictures are PicCardBean objects next to their ids.
         */
        public static class TruckBean implements Serializable {

            public String check_expire;
            public int driver_admin_id;
            public int id;
            public String memo;
            public String model;
            public String number;
            public String permit_expire;
            public PicCardBean pic_license1;
            public PicCardBean pic_license2;
            public int pic_license_id1;
            public int pic_license_id2;
            public PicCardBean pic_permit;
            public int pic_permit_id;
            public int status;
            public PlanTruckTypeBean truck_type;
            public int truck_type_id;
            public String vin;
            public Object wl_company_id;
        }

        public static class CargoTypeBean implements Serializable { // 货物类型
            public int id;
            public String name;
        }

        /**
         * Also serves as LatestBidBean.AdminBean.agent, so any change to its fields changes both
         * payload shapes.
         */
        public static class AgentAdminBean implements Serializable {
            public AdminBean admin;
            public int admin_id;
            public String company_name;
            public String company_tax;
            public String ctime;
            public String id_number;
            public String mobile;
            public String mtime;
            public String name;
            public PicCardBean picCard1;
            public PicCardBean picCard2;
            public int pic_card_id1;
            public int pic_card_id2;
            public float score; // 分数
            public int wl_company_id;
            public Object wl_company_name;
            public String wl_company_status;

        }


        /**
         * Only the two admin ids of a contract. The same class types contract, owner_contract and
         * trans_contract.
         */
        public static class ContractBean implements Serializable {
            public int admin_id;
            public int owner_admin_id;
        }


        /**
         * One entry of exceptions: a typed description with status and creation time, linked by
         * task_id.
         */
        public static class ExceptionsBean implements Serializable {
            public String ctime; // 创建时间
            public String description; // 描述
            public int id;
            public int status;
            public int task_id;
            public String type;
        }


        /**
         * One entry of task_price_logs: a price with a note and a status, linked to task_id and
         * admin_id.
         */
        public static class TaskPriceLog implements Serializable {
            public int admin_id;
            public int id;
            public String note; // 备注
            public float price; // 价格
            public int status;
            public int task_id;
        }


    }
}
