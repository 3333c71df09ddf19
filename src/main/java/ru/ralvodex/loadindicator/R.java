package ru.ralvodex.loadindicator;

public final class R {
    public static final class id {
        public static final int load_indicator_layout;
        public static final int tag_child_state;
        
        static {
            load_indicator_layout = 2131558745;
            tag_child_state = 2131558411;
        }
    }
    
    public static final class layout {
        public static final int load_indicator_default_content;
        public static final int load_indicator_shell;
        
        static {
            load_indicator_default_content = 2130968666;
            load_indicator_shell = 2130968668;
        }
    }
    
    public static final class string {
        public static final int action_retry = 2131099708;
    }
}
