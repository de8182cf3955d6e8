/*
 * Groups empty nested static classes by business line, each holding Service or FragmentService
 * classes. No constants or methods are declared anywhere in the tree, so it only names the slots.
 */
package com.velralio.lib.common.config;

/**
 * 服务统一配置, 主要是Fragment服务
 *
 * @Description modify it when biz line add or change
 */
public class ServiceConfig {

    /**
     * 用户中心服务配置
     */
    public static class UCenter {
        /**
         * UCenter is the only group with both a Service and a FragmentService class.
         */
        public static class Service {

        }

        public static class FragmentService {

        }
    }

    public static class Auth {
        public static class Service {

        }
    }

    public static class Home {
        public static class FragmentService {

        }
    }

    public static class GHotel {
        public static class FragmentService {

        }
    }

    public static class Minsu {
        public static class FragmentService {

        }
    }

    public static class HourRoom {
        public static class FragmentService {

        }
    }

    public static class Flutter {
        public static class Service {

        }
    }
}
