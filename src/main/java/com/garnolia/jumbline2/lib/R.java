package com.garnolia.jumbline2.lib;

public class R {
    public static class drawable {
        public static final int achievedfullhealth = 2130837504;
        public static final int background = 2130837505;
        public static final int classic5 = 2130837506;
        public static final int classic5expert = 2130837507;
        public static final int classic6 = 2130837508;
        public static final int classic6expert = 2130837509;
        public static final int classic7 = 2130837510;
        public static final int classic7expert = 2130837511;
        public static final int cloudpop = 2130837512;
        public static final int doublesevenletterwords = 2130837581;
        public static final int doublesixletterwords = 2130837582;
        public static final int fiveletterstartowerword = 2130837583;
        public static final int flickaletter = 2130837584;
        public static final int foundallbigwords5 = 2130837585;
        public static final int foundallbigwords6 = 2130837586;
        public static final int foundallbigwords7 = 2130837587;
        public static final int foundallwords5 = 2130837588;
        public static final int foundallwords6 = 2130837589;
        public static final int foundallwords7 = 2130837590;
        public static final int largestword5 = 2130837592;
        public static final int largestword6 = 2130837593;
        public static final int largestword7 = 2130837594;
        public static final int locked = 2130837595;
        public static final int masterofefficiency = 2130837596;
        public static final int nickoftime = 2130837606;
        public static final int popped100clouds = 2130837607;
        public static final int popped10clouds = 2130837608;
        public static final int popped150clouds = 2130837609;
        public static final int popped200clouds = 2130837610;
        public static final int popped25clouds = 2130837611;
        public static final int popped300clouds = 2130837612;
        public static final int popped50clouds = 2130837613;
        public static final int poppedhealthcloud = 2130837614;
        public static final int poppingatthehorizon = 2130837615;
        public static final int reachedlevel10 = 2130837616;
        public static final int reachedlevel100 = 2130837617;
        public static final int reachedlevel1000 = 2130837618;
        public static final int reachedlevel200 = 2130837619;
        public static final int reachedlevel2000 = 2130837620;
        public static final int reachedlevel3000 = 2130837621;
        public static final int reachedlevel50 = 2130837622;
        public static final int reachedlevel500 = 2130837623;
        public static final int reachedlevel750 = 2130837624;
        public static final int sevenletterstartowerword = 2130837625;
        public static final int sixletterstartowerword = 2130837626;
        public static final int speedystormmaster = 2130837627;
        public static final int startower = 2130837628;
        public static final int towerheight10k = 2130837629;
        public static final int towerheight15k = 2130837630;
        public static final int towerheight1k = 2130837631;
        public static final int towerheight20k = 2130837632;
        public static final int towerheight30k = 2130837633;
        public static final int towerheight3k = 2130837634;
        public static final int towerheight5k = 2130837635;
        public static final int triplesevenletterwords = 2130837636;
        public static final int triplesixletterwords = 2130837637;
        public static final int unlocked = 2130837638;
    }

    public static class raw {
        public static final int allwordsfound = 2130968576;
        public static final int alreadyfoundword = 2130968577;
        public static final int button = 2130968578;
        public static final int cloudbirthanddeath = 2130968579;
        public static final int cloudpopgamesong = 2130968580;
        public static final int cloudtouched = 2130968581;
        public static final int cloudwordfound1 = 2130968582;
        public static final int cloudwordfound2 = 2130968583;
        public static final int cloudwordfound3 = 2130968584;
        public static final int foundfirstbigword = 2130968585;
        public static final int foundword1 = 2130968586;
        public static final int foundword2 = 2130968587;
        public static final int foundword3 = 2130968588;
        public static final int gamesong = 2130968589;
        public static final int healthcloudwordfound = 2130968591;
        public static final int levellost = 2130968592;
        public static final int menusong = 2130968593;
        public static final int newstormcloud = 2130968594;
        public static final int shuffle = 2130968595;
        public static final int stormcloudtouched = 2130968596;
        public static final int timealmostout = 2130968597;
    }

    public static class dimen {
        public static final int splashScreenMargin = 2131034112;
    }

    public static class id {
        public static final int bottom = 2131361798;
        public static final int left = 2131361802;
        public static final int right = 2131361803;
        public static final int top = 2131361800;
        public static final int glsurface = 2131361839;
        public static final int horizontal_layout = 2131361836;
        public static final int logo = 2131361837;
        public static final int main = 2131361838; 
        public static final int vertical_layout = 2131361835;
        public static final int launchscreen = 2131361834;
        
        public static final int classic_5_score_label = 2131361841;
        public static final int classic_5_expert_score_label = 2131361842;
        public static final int classic_6_score_label = 2131361843;
        public static final int classic_6_expert_score_label = 2131361844;
        public static final int classic_7_score_label = 2131361845;
        public static final int classic_7_expert_score_label = 2131361846;
        public static final int cloud_pop_score_label = 2131361847;
        public static final int star_tower_score_label = 2131361848;
        
        public static final int achievement_list = 2131361818;
        public static final int show_classic_category_button = 2131361819;
        public static final int show_cloud_pop_category_button = 2131361820;
        public static final int show_star_tower_category_button = 2131361821;

    }

    public static class layout {
        public static final int achievements = 2130903040;
        public static final int achievements_main = 2130903041;
        public static final int main = 2130903047;
        public static final int scores = 2130903054;
        public static final int launchscreen = 2130903046;
    }

    public static class string {
        public static final int app_name = 2131099648;
        public static final int title_activity_achievements_main = 2131099649;
        public static final int facebook_app_id = 2131099650;
        public static final int applovin = 2131099651;        
    }
}
