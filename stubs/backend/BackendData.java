// Stand-in for the app's backend server (the real one can't be had here):
// the data model, seeded from /backend/data.json on the classpath.
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class BackendData {

    static final class Type {
        String classId;
        String className;
    }

    static final class User {
        String mobile;
        String password;
        String fullName;
        String userId;
        String userType;
        String needClick;
        String province;
        String city;
        String country;
    }

    static final class Advert {
        String id;
        String classId;
        String province;
        String city;
        String country;
        String pictures;
        String poster;
        String slogan;
        String businessName;
        String businessMobile;
        String address;
        String pinYin;
        String summary;
        String wordName;
        String owner;
        String addTime;
        String failureTime;
    }

    static final class Seller {
        String name;
        String mobile;
        String address;
    }

    static final class Good {
        String id;
        String name;
        String picture;
        String classId;
        String province;
        String city;
        String country;
        String owner;
        List<Seller> sellers = new ArrayList<>();
    }

    static final class Voucher {
        String sn;
        String owner;
        String goodId;
        String businessName;
        String upTime;
        String validityTime;
        String ifUses;
        String qrCode;
    }

    static final class Service {
        String type;
        String title;
        String content;
        String mobile;
        String province;
        String city;
        String country;
    }

    String needClick = "5";
    Map<String, Map<String, List<String>>> regions;
    List<Type> adClasses = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Advert> adverts = new ArrayList<>();
    List<Good> goods = new ArrayList<>();
    List<Voucher> vouchers = new ArrayList<>();
    List<Type> infoTypes = new ArrayList<>();
    List<Service> services = new ArrayList<>();

    /** Reads a fresh copy of the seed data. */
    static BackendData load() {
        try (InputStream in = BackendData.class.getResourceAsStream("/backend/data.json")) {
            if (in == null) {
                throw new IllegalStateException("/backend/data.json is not on the classpath");
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return new Gson().fromJson(reader, BackendData.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Every picture name the data uses; only these are served. */
    Set<String> pictureNames() {
        Set<String> names = new LinkedHashSet<>();
        for (Advert a : adverts) {
            names.addAll(split(a.pictures));
            names.addAll(split(a.poster));
        }
        for (Good g : goods) {
            names.addAll(split(g.picture));
        }
        for (Voucher v : vouchers) {
            names.addAll(split(v.qrCode));
        }
        return names;
    }

    static List<String> split(String list) {
        List<String> parts = new ArrayList<>();
        if (list != null) {
            for (String part : list.split(",")) {
                if (!part.trim().isEmpty()) {
                    parts.add(part.trim());
                }
            }
        }
        return parts;
    }

    User user(String mobile) {
        return find(users, u -> u.mobile.equals(mobile));
    }

    Advert advert(String id) {
        return find(adverts, a -> a.id.equals(id));
    }

    Good good(String id) {
        return find(goods, g -> g.id.equals(id));
    }

    Voucher voucher(String sn) {
        return find(vouchers, v -> v.sn.equals(sn));
    }

    /** The first item that matches, or null. */
    private static <T> T find(List<T> items, Predicate<T> match) {
        for (T item : items) {
            if (match.test(item)) {
                return item;
            }
        }
        return null;
    }
}
