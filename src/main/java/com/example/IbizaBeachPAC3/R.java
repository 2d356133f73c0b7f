package com.example.IbizaBeachPAC3;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int acces=0x7f020000;
        public static final int acces_bn=0x7f020001;
        public static final int access=0x7f020002;
        public static final int acomodacio=0x7f020003;
        public static final int acomodacio_ico=0x7f020004;
        public static final int acomodacio_ico_bn=0x7f020005;
        public static final int act_aquatiques=0x7f020006;
        public static final int act_aquatiques_bn=0x7f020007;
        public static final int activitats=0x7f020008;
        public static final int afegir_comentari=0x7f020009;
        public static final int borrarplatja=0x7f02000a;
        public static final int com_arribar=0x7f02000b;
        public static final int el_meu_perfil=0x7f02000c;
        public static final int icon=0x7f02000d;
        public static final int icon_mapa=0x7f02000e;
        public static final int icon_municipi=0x7f02000f;
        public static final int icon_perfil=0x7f020010;
        public static final int icon_ubicacio=0x7f020011;
        public static final int icono=0x7f020012;
        public static final int iconos_playa=0x7f020013;
        public static final int kuser=0x7f020014;
        public static final int lista_localitats=0x7f020015;
        public static final int mapa=0x7f020016;
        public static final int marcador_google_maps=0x7f020017;
        public static final int naturalesa=0x7f020018;
        public static final int naturalesa_ico=0x7f020019;
        public static final int naturalesa_ico_bn=0x7f02001a;
        public static final int parking=0x7f02001b;
        public static final int parking_ico=0x7f02001c;
        public static final int parking_ico_bn=0x7f02001d;
        public static final int per_municipi=0x7f02001e;
        public static final int toggle_acces=0x7f02001f;
        public static final int toggle_acom=0x7f020020;
        public static final int toggle_acti=0x7f020021;
        public static final int toggle_naturalesa=0x7f020022;
        public static final int toggle_parking=0x7f020023;
        public static final int tornar_mapa=0x7f020024;
        public static final int tornar_mapa_blue=0x7f020025;
        public static final int ubicacio_actual=0x7f020026;
    }
    public static final class id {
        public static final int ButtonContinuar=0x7f070036;
        public static final int ButtonTornarCom=0x7f070009;
        public static final int CmbOpciones=0x7f070033;
        public static final int EditLatitud=0x7f07000f;
        public static final int Editlongitud=0x7f07000e;
        public static final int TextView01=0x7f07000d;
        public static final int TextView02=0x7f070010;
        public static final int TornarMapa=0x7f070020;
        public static final int access=0x7f070023;
        public static final int acomodacio=0x7f070024;
        public static final int activitats=0x7f070026;
        public static final int afComentari=0x7f07001f;
        public static final int aviso=0x7f070028;
        public static final int borrar_platja=0x7f07001e;
        public static final int btn_Tornar_mapa=0x7f07001b;
        public static final int buttonEnviar=0x7f07000a;
        public static final int buttonLogin=0x7f070034;
        public static final int buttonRegistrar=0x7f070035;
        public static final int button_af_pl=0x7f07001a;
        public static final int coment=0x7f07002e;
        public static final int editComentari=0x7f070006;
        public static final int editNom=0x7f07002f;
        public static final int editNompl=0x7f07000c;
        public static final int editText1=0x7f07002d;
        public static final int imageView1=0x7f070002;
        public static final int labelcontra=0x7f070030;
        public static final int linearLayout1=0x7f070000;
        public static final int linearLayout_todo=0x7f07001d;
        public static final int linearlayout_um=0x7f070001;
        public static final int listView1=0x7f07001c;
        public static final int listView_coment=0x7f070029;
        public static final int llegar=0x7f070021;
        public static final int localitat=0x7f070004;
        public static final int mapa=0x7f07002a;
        public static final int naturalesa=0x7f070025;
        public static final int nomplatja=0x7f07000b;
        public static final int parking=0x7f070027;
        public static final int pass1=0x7f070031;
        public static final int pass2=0x7f070032;
        public static final int ratingBar1=0x7f070008;
        public static final int tableRow1=0x7f070011;
        public static final int tableRow2=0x7f070015;
        public static final int tableRow3=0x7f070018;
        public static final int tableRow4=0x7f070019;
        public static final int textNomPlatja=0x7f070005;
        public static final int textView1=0x7f07002c;
        public static final int textView2=0x7f070007;
        public static final int textnomplcom=0x7f070022;
        public static final int toggleacces=0x7f070012;
        public static final int toggleacom=0x7f070013;
        public static final int toggleacti=0x7f070014;
        public static final int togglenatu=0x7f070016;
        public static final int toggleparking=0x7f070017;
        public static final int usu_iniciat=0x7f070003;
        public static final int usuario=0x7f07002b;
    }
    public static final class integer {
        public static final int M5=0x7f040000;
    }
    public static final class layout {
        public static final int afegircomentari=0x7f030000;
        public static final int afegirplatja=0x7f030001;
        public static final int cercamunicipi=0x7f030002;
        public static final int comentaris=0x7f030003;
        public static final int main=0x7f030004;
        public static final int mapa=0x7f030005;
        public static final int miscomentaris=0x7f030006;
        public static final int perfil=0x7f030007;
        public static final int ubicacioactual=0x7f030008;
    }
    public static final class string {
        public static final int Acces=0x7f050013;
        public static final int Activitats=0x7f050014;
        public static final int Confirmar=0x7f050009;
        public static final int Contrasenya=0x7f05000a;
        public static final int Establiments=0x7f050015;
        public static final int Naturalesa=0x7f050012;
        public static final int Usuario=0x7f050008;
        public static final int acomodacio=0x7f050011;
        public static final int afComentaripl=0x7f050019;
        public static final int afcomentari=0x7f05000c;
        public static final int afcoordenades=0x7f050018;
        public static final int afegirplatja=0x7f05001e;
        public static final int afegirplatjabtn=0x7f05001f;
        public static final int afplatja=0x7f050017;
        public static final int app_name=0x7f050001;
        public static final int continuar=0x7f050005;
        public static final int coordenades=0x7f050010;
        public static final int destacar=0x7f050016;
        public static final int hello=0x7f050000;
        public static final int hello_world=0x7f050002;
        public static final int iniciar_sesion=0x7f050003;
        public static final int iniciat=0x7f05001c;
        public static final int llegar=0x7f05001d;
        public static final int menu_settings=0x7f050006;
        public static final int nompl=0x7f05000e;
        public static final int nomusu=0x7f05000f;
        public static final int nplatja=0x7f05000b;
        public static final int registrar=0x7f050004;
        public static final int title_activity_main=0x7f050007;
        public static final int tornarmapa=0x7f05001b;
        public static final int valoracio=0x7f05000d;
        public static final int veurecom=0x7f05001a;
    }
    public static final class style {
        public static final int Theme=0x7f060000;
    }
}
