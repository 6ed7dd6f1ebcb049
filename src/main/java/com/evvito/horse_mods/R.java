package com.evvito.horse_mods;

public final class R {
    public static final class color {
        public static final int Apq6np5fspigsrg=0x7f050000;
        public static final int Pkkklehske5c=0x7f050001;
        public static final int Sxz3dwj=0x7f050002;
        public static final int Vgasq9zue0vkhj23=0x7f050003;
        public static final int Wncvqtit=0x7f050004;
        public static final int X8tk5it6qmzuq=0x7f050005;
        public static final int cm08v6ktt=0x7f050038;
        public static final int xjmidcii=0x7f050269;
        public static final int zednxcckthadzi7=0x7f05026a;
        private color() {}
    }
    public static final class drawable {
        public static final int bpjuxtod3tw4=0x7f07005a;
        public static final int dcxui5yhy18vhnn=0x7f070076;
        public static final int hbdbkqgrsni=0x7f07007e;
        public static final int hcnfulo4fiiysxwp=0x7f07007f;
        public static final int ht54dqy9t3do=0x7f070080;
        public static final int ic_launcher_background=0x7f070083;
        public static final int ic_launcher_foreground=0x7f070084;
        public static final int ikdu9kc2oli4oox=0x7f07008c;
        public static final int njwq5pl6rcgpe3=0x7f0700aa;
        public static final int pzzl6af76a1btht2i=0x7f0700b7;
        public static final int qysb63xavxf=0x7f0700b8;
        public static final int xlqlxfsxic29w=0x7f0700bd;
        public static final int zxteaa1eyf8=0x7f0700be;
        private drawable() {}
    }
    public static final class id {
        public static final int Bcdwmtv=0x7f080003;
        public static final int Danbsenm8aefotld=0x7f080005;
        public static final int F3sthju5xmaew=0x7f080006;
        public static final int F6b5bdqdfih8j=0x7f080007;
        public static final int Fuvtr5w=0x7f080009;
        public static final int Hiftlh3sblnhagq=0x7f08000a;
        public static final int Ijvknfhd=0x7f08000b;
        public static final int Jdmp4bqd2aic2wc=0x7f08000c;
        public static final int Jwufo6no=0x7f08000d;
        public static final int Ks53jazz=0x7f08000e;
        public static final int Lwevvp2ngk7=0x7f08000f;
        public static final int Nelng9qhworka=0x7f080012;
        public static final int P3s7vvabtd3=0x7f080013;
        public static final int Pjgsh7xg7sd1kho9=0x7f080014;
        public static final int Qe4q3crkm=0x7f080015;
        public static final int TextView12=0x7f08001d;
        public static final int TextView14=0x7f08001e;
        public static final int TextView22=0x7f08001f;
        public static final int TextView24=0x7f080020;
        public static final int TextView32=0x7f080021;
        public static final int TextView34=0x7f080022;
        public static final int TextView42=0x7f080023;
        public static final int TextView44=0x7f080024;
        public static final int TextView52=0x7f080025;
        public static final int TextView54=0x7f080026;
        public static final int TextView62=0x7f080027;
        public static final int TextView64=0x7f080028;
        public static final int Ttm1ze8z=0x7f080029;
        public static final int Uysbhno2qn3=0x7f08002a;
        public static final int Vncsurwv=0x7f08002b;
        public static final int bannerAdView=0x7f080077;
        public static final int btmf72yi=0x7f080088;
        public static final int efiz5fr6obj=0x7f0800db;
        public static final int euxpg8ozny=0x7f0800e1;
        public static final int gr3t7uljngxys4r=0x7f0800f9;
        public static final int imageView1=0x7f08010d;
        public static final int imageView2=0x7f08010e;
        public static final int imageView3=0x7f08010f;
        public static final int imageView4=0x7f080110;
        public static final int imageView5=0x7f080111;
        public static final int imageView6=0x7f080112;
        public static final int j53tkrn5mns9plz=0x7f08011a;
        public static final int ke52hdiv4tcvvvtn=0x7f08011d;
        public static final int kjiuuqp=0x7f08011e;
        public static final int linInf1=0x7f080125;
        public static final int linInf2=0x7f080126;
        public static final int linInf3=0x7f080127;
        public static final int linInf4=0x7f080128;
        public static final int linInf5=0x7f080129;
        public static final int linInf6=0x7f08012a;
        public static final int ltxuioj4vj2o2e=0x7f080130;
        public static final int nhptwkspix=0x7f080174;
        public static final int ox2gndbk=0x7f080183;
        public static final int p2f1061egocpfloy=0x7f080184;
        public static final int reabs9pm=0x7f080197;
        public static final int tableLayout1=0x7f0801de;
        public static final int tableRow1=0x7f0801df;
        public static final int tableRow2=0x7f0801e0;
        public static final int tableRow3=0x7f0801e1;
        public static final int tableRow4=0x7f0801e2;
        public static final int tableRow5=0x7f0801e3;
        public static final int tableRow6=0x7f0801e4;
        public static final int uc4fxb9zftu=0x7f080216;
        public static final int wqatnjjdbb0cqf08v=0x7f080229;
        public static final int xfy9vpdpst5b=0x7f08022f;
        public static final int xymldueyv=0x7f080230;
        public static final int y3eadge=0x7f080231;
        public static final int yzqke62=0x7f080233;
        private id() {}
    }
    public static final class layout {
        public static final int activity_main=0x7f0b001c;
        public static final int bl7hdbfjzhs=0x7f0b001d;
        public static final int clm8fhtjryjww=0x7f0b0020;
        public static final int eouzlqyaavlvsq=0x7f0b0031;
        public static final int p2je6ez8eq=0x7f0b0068;
        public static final int profneyi3xk0k8j=0x7f0b0069;
        public static final int yzr5bpj=0x7f0b007e;
        private layout() {}
    }
    public static final class menu {
        public static final int zizaasdyv5mx=0x7f0c0000;
        private menu() {}
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f0d0000;
        public static final int ic_launcher_round=0x7f0d0001;
        private mipmap() {}
    }
    public static final class string {
        public static final int Adooh9q8x72neok3p=0x7f0f0000;
        public static final int Cwl4v5ybn=0x7f0f0001;
        public static final int Dcuuhuha68l=0x7f0f0002;
        public static final int Fvr0msidoepluv=0x7f0f0003;
        public static final int Jklwj4gdn7ht=0x7f0f0004;
        public static final int Jn8ymaat8oz65k=0x7f0f0005;
        public static final int Kkaoejxxqmiprlw=0x7f0f0006;
        public static final int Lxdj901qv=0x7f0f0007;
        public static final int Lzjqhsdtpzdyql=0x7f0f0008;
        public static final int Meb3gfpu9nkrwujd8=0x7f0f0009;
        public static final int P3ngakpnc=0x7f0f000a;
        public static final int Qe4q3crkm=0x7f0f000b;
        public static final int Qiz10zulv1n=0x7f0f000c;
        public static final int R5n5ygqo=0x7f0f000d;
        public static final int U5ce7r99hsd=0x7f0f000e;
        public static final int Ur4u1hla=0x7f0f000f;
        public static final int Vrffkr0bttokqv=0x7f0f0010;
        public static final int Yso7jwhbq=0x7f0f0011;
        public static final int Yxhpedxhgb=0x7f0f0012;
        public static final int Z0w8awquaqixc=0x7f0f0013;
        public static final int ajtgf2rc8=0x7f0f002f;
        public static final int app_name=0x7f0f0031;
        public static final int apv8behm=0x7f0f0033;
        public static final int auqgw3ihseuyjuvw=0x7f0f0034;
        public static final int b5zcwiz2ggy=0x7f0f0035;
        public static final int citow2mc9y6ugw=0x7f0f003c;
        public static final int csxkxjbh=0x7f0f0051;
        public static final int dyct0yekveeegi=0x7f0f0052;
        public static final int eintq859aseks=0x7f0f0053;
        public static final int fee961xjyivfq=0x7f0f005b;
        public static final int gkwkrhqe3=0x7f0f005c;
        public static final int htsrby75t=0x7f0f005e;
        public static final int jdjqh3tjhfi81=0x7f0f0061;
        public static final int nbimaf9qhxyrlj=0x7f0f00aa;
        public static final int nv3blhok=0x7f0f00ab;
        public static final int oru2lzplskw=0x7f0f00b3;
        public static final int oru2lzplskwauthor1=0x7f0f00b4;
        public static final int oru2lzplskwauthor2=0x7f0f00b5;
        public static final int oru2lzplskwauthor3=0x7f0f00b6;
        public static final int oru2lzplskwauthor4=0x7f0f00b7;
        public static final int oru2lzplskwauthor5=0x7f0f00b8;
        public static final int oru2lzplskwauthor6=0x7f0f00b9;
        public static final int p2f1061egocpfloy=0x7f0f00ba;
        public static final int pbckeueu5nhdrc=0x7f0f00c0;
        public static final int pdxoaiqni=0x7f0f00c1;
        public static final int pv12m7efgww5rmy=0x7f0f00c2;
        public static final int rqjrzxzfadrlvjet=0x7f0f00c3;
        public static final int u5yp8hzruuz=0x7f0f00cd;
        public static final int uywgkaokjw=0x7f0f00ce;
        public static final int w24rx09c=0x7f0f00cf;
        public static final int wgsbhqkou7fjio=0x7f0f00d0;
        public static final int xa8rbf0i=0x7f0f00d1;
        public static final int yee6haocm=0x7f0f00d5;
        public static final int z3ytog46ylphs=0x7f0f00d6;
        public static final int ze8sfmhuo=0x7f0f00d7;
        public static final int zmpwsdjwibyubr=0x7f0f00d8;
        private string() {}
    }
    public static final class style {
        public static final int Eqxtobdrb6gdf=0x7f100111;
        public static final int Osjczyqeu=0x7f100125;
        private style() {}
    }
    private R() {}
}
