package in.lannedor.raman.POSi9100;

public final class R {
    private R() {
    }

    public static final class array {
        private array() {
        }

        public static int NO_Service = 2130837504;
    }

    public static final class color {
        private color() {
        }

        public static int colorAccent = 2131034150;
        public static int colorPrimary = 2131034151;
        public static int colorPrimaryDark = 2131034152;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int activity_horizontal_margin = 2131099723;
        public static int activity_vertical_margin = 2131099724;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_launcher_background = 2131165269;
        public static int ic_launcher_foreground = 2131165270;
    }

    public static final class id {
        private id() {
        }

        public static int EditText01 = 2131230722;
        public static int EditText02 = 2131230723;
        public static int button1 = 2131230756;
        public static int button2 = 2131230757;
        public static int button3 = 2131230758;
        public static int editText1 = 2131230778;
        public static int editText2 = 2131230779;
        public static int list = 2131230803;
        public static int myDynamicLayout = 2131230809;
        public static int relativeLayout = 2131230823;
        public static int spinner = 2131230847;
        public static int textView1 = 2131230866;
        public static int textView2 = 2131230867;
        public static int textView3 = 2131230868;
        public static int textView5 = 2131230869;
        public static int textView6 = 2131230870;
    }

    public static final class layout {
        private layout() {
        }

        public static int btdevicelist = 2131361820;
        public static int printing = 2131361827;
        public static int register = 2131361828;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131427328;
        public static int ic_launcher_round = 2131427329;
    }

    public static final class string {
        private string() {
        }

        public static int CLEAR = 2131492864;
        public static int IMEI = 2131492865;
        public static int OK = 2131492866;
        public static int SAVE = 2131492867;
        public static int action_settings = 2131492907;
        public static int app_name = 2131492908;
        public static int hello_world = 2131492909;
        public static int title_activity_BtList = 2131492912;
    }

    public static final class style {
        private style() {
        }

        public static int AppBaseTheme = 2131558405;
        public static int AppTheme = 2131558406;
    }
}
