/*
 * Part of the backend stand-in (see BackendServer): the hospitals' appointment system (HIS) -
 * hospitals, departments, doctors and their schedules from the data files, the appointments it
 * takes and cancels - and the medical-insurance account balances.
 */
package backend;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HospitalRoutes {

    final List<Map<String, Object>> hospitals = BackendServer.seedList("hospital-hospitals.json");
    final List<Map<String, Object>> departments = BackendServer.seedList("hospital-departments.json");
    final List<Map<String, Object>> doctors = BackendServer.seedList("hospital-doctors.json");
    final List<Map<String, Object>> balances = BackendServer.seedList("hospital-balances.json");
    /** The appointments taken, newest last; orderStatus "1" booked, "3" cancelled. */
    public final List<Map<String, Object>> orders = new ArrayList<>();
    private int lastOrder;

    HospitalRoutes(BackendServer server) {
        server.route("his/getAllHisInfo", call -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> h : hospitals) {
                if (String.valueOf(h.get("hospitalName")).contains(call.str("hospitalName"))) {
                    found.add(pick(h, "hospitalId", "hospitalName", "hospitalAddr", "hospitalPhone", "hospitalPictureBase64"));
                }
            }
            return BackendServer.page(found, call);
        });
        server.route("his/getHospitalDetail", call -> pick(hospital(call.need("hospitalId")), "hospitalName",
                "hospitalLevel", "hospitalAddr", "hospitalPhone", "hospitalDes", "hospitalPictureBase64", "appointment"));
        server.route("his/getDeptmentList", call -> {
            // Without a department code the top level; a department without sub-departments answers no data.
            Map<String, Object> hospital = hospital(call.need("hospitalId"));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> d : departments) {
                if (d.get("hospitalId").equals(hospital.get("hospitalId")) && call.str("deptCode").equals(str(d, "parentCode"))) {
                    Map<String, Object> row = pick(d, "hospitalId", "deptCode", "deptName");
                    row.put("hospitalName", hospital.get("hospitalName"));
                    found.add(row);
                }
            }
            return found.isEmpty() && !call.str("deptCode").isEmpty() ? null : BackendServer.page(found, call);
        });
        server.route("his/getDeptmentDetail", call -> pick(department(call), "deptName", "deptDes"));
        server.route("his/getDoctorList", call -> {
            Map<String, Object> dept = department(call);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> d : doctors) {
                if (d.get("hospitalId").equals(dept.get("hospitalId")) && d.get("deptCode").equals(dept.get("deptCode"))) {
                    found.add(pick(d, "doctorNo", "doctorName", "doctorTitle", "doctorPictBase64"));
                }
            }
            return BackendServer.page(found, call);
        });
        server.route("his/getDoctorDetail", call -> {
            Map<String, Object> doctor = doctor(call.need("hospitalId"), call.need("deptCode"), call.need("doctorNo"));
            Map<String, Object> detail = pick(doctor, "hospitalId", "deptCode", "doctorNo", "doctorName", "doctorTitle",
                    "doctorDes", "doctorPictBase64");
            detail.put("hospitalName", hospital(call.str("hospitalId")).get("hospitalName"));
            detail.put("deptName", department(call).get("deptName"));
            return detail;
        });
        server.route("his/getDoctorSchedule", call -> BackendServer.page(schedule(
                doctor(call.need("hospitalId"), call.need("deptCode"), call.need("doctorNo")), call.need("clinicDate")), call));
        server.route("his/clinicAppoints", call -> book(call));
        server.route("his/getHisOrderRecord", call -> {
            String idcard = call.need("patientIdcard");
            String from = call.str("startDate");
            String to = call.str("endDate");
            if (!from.isEmpty() && !to.isEmpty() && from.compareTo(to) > 0) {
                throw new BackendServer.Refused("起始日期不能大于终止日期");
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Map<String, Object> o = orders.get(i);
                String date = str(o, "clinicDate");
                if (o.get("patientIdcard").equals(idcard)
                        && (from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0)) {
                    found.add(o);
                }
            }
            return BackendServer.page(found, call);
        });
        server.route("his/cancelHisOrder", call -> {
            for (Map<String, Object> o : orders) {
                if (o.get("orderId").equals(call.need("orderId")) && o.get("patientIdcard").equals(call.need("patientIdcard"))) {
                    if (!"1".equals(o.get("orderStatus"))) {
                        throw new BackendServer.Refused("该订单已取消或不可取消");
                    }
                    o.put("orderStatus", "3");
                    return null;
                }
            }
            throw new BackendServer.Refused("订单不存在");
        });
        server.route("rest/getBalanceOfMIAccount", call -> {
            for (Map<String, Object> b : balances) {
                if (b.get("sfzh").equals(call.need("sfzh"))) {
                    if (!b.get("xm").equals(call.str("xm"))) {
                        throw new BackendServer.Refused("姓名与身份证号不符");
                    }
                    return pick(b, "poolAccount", "individualAccount");
                }
            }
            throw new BackendServer.Refused("未查询到医保账户");
        });
    }

    /** Stores an appointment when its session is held that day and still has numbers left. */
    private Object book(BackendServer.Call call) throws BackendServer.Refused {
        Map<String, Object> doctor = doctor(call.need("hospitalId"), call.need("deptCode"), call.need("doctorNo"));
        String idcard = call.need("patientIdcard");
        for (Map<String, Object> s : schedule(doctor, call.need("clinicDate"))) {
            if (s.get("timeInterval").equals(call.str("timeInterval"))) {
                if ((Integer) s.get("appointAmount") >= (Integer) s.get("registrationlimits")) {
                    throw new BackendServer.Refused("该时段号源已满");
                }
                Map<String, Object> order = pick(s, "clinicDate", "timeInterval", "clinicLabel");
                order.put("orderId", String.format("GH%08d", ++lastOrder));
                order.put("hisbusId", "HIS" + lastOrder);
                order.putAll(pick(doctor, "hospitalId", "deptCode", "doctorNo", "doctorName"));
                order.put("hospitalName", hospital(call.str("hospitalId")).get("hospitalName"));
                order.put("deptName", department(call).get("deptName"));
                order.put("amountFee", String.valueOf(Long.parseLong(str(s, "clinicFee")) + Long.parseLong(str(s, "registrationFee"))));
                order.put("patientName", call.str("patientName"));
                order.put("patientIdcard", idcard);
                order.put("orderStatus", "1");
                orders.add(order);
                return order.get("orderId");
            }
        }
        throw new BackendServer.Refused("该医生当天此时段无排班");
    }

    /** The doctor's sessions on a date (weekdays 1-7 from Monday), with the numbers booked. */
    private List<Map<String, Object>> schedule(Map<String, Object> doctor, String date) throws BackendServer.Refused {
        int weekday;
        try {
            weekday = LocalDate.parse(date).getDayOfWeek().getValue();
        } catch (DateTimeParseException e) {
            throw new BackendServer.Refused("就诊日期有误");
        }
        List<Map<String, Object>> sessions = new ArrayList<>();
        for (Object o : (List<?>) doctor.get("sessions")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> s = pick((Map<String, Object>) o, "timeInterval", "clinicLabel", "clinicFee", "registrationFee");
            if (str((Map<String, Object>) o, "weekdays").contains(String.valueOf(weekday))) {
                int booked = 0;
                for (Map<String, Object> order : orders) {
                    booked += order.get("doctorNo").equals(doctor.get("doctorNo")) && date.equals(order.get("clinicDate"))
                            && s.get("timeInterval").equals(order.get("timeInterval")) && "1".equals(order.get("orderStatus")) ? 1 : 0;
                }
                s.put("clinicDate", date);
                s.put("registrationlimits", ((Number) ((Map<?, ?>) o).get("registrationlimits")).intValue());
                s.put("appointAmount", booked);
                sessions.add(s);
            }
        }
        return sessions;
    }

    private Map<String, Object> hospital(String id) throws BackendServer.Refused {
        for (Map<String, Object> h : hospitals) {
            if (h.get("hospitalId").equals(id)) {
                return h;
            }
        }
        throw new BackendServer.Refused("医院不存在");
    }

    private Map<String, Object> department(BackendServer.Call call) throws BackendServer.Refused {
        for (Map<String, Object> d : departments) {
            if (d.get("hospitalId").equals(call.need("hospitalId")) && d.get("deptCode").equals(call.need("deptCode"))) {
                return d;
            }
        }
        throw new BackendServer.Refused("科室不存在");
    }

    private Map<String, Object> doctor(String hospitalId, String deptCode, String doctorNo) throws BackendServer.Refused {
        for (Map<String, Object> d : doctors) {
            if (d.get("hospitalId").equals(hospitalId) && d.get("deptCode").equals(deptCode) && d.get("doctorNo").equals(doctorNo)) {
                return d;
            }
        }
        throw new BackendServer.Refused("医生不存在");
    }

    private static String str(Map<String, Object> m, String key) {
        return m.get(key) == null ? "" : String.valueOf(m.get(key));
    }

    /** The named fields of a record, as the app's beans read them. */
    private static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, from.get(k));
        }
        return m;
    }
}
