/*
 * Holds three public static strings: one web address and two HTML fragments made of inline-styled
 * paragraphs. The fields are not final, so any code can read and reassign them. The HTML uses span
 * styles for font family, size, line height and background, and the text is in Chinese with some
 * English brand words.
 */
package com.cysalix.mixc;

public class TextConstants {
    /**
     * The route sits after the '#', in the URL fragment, which browsers keep on the client rather
     * than sending to the server.
     */
    public static String detailUrl="http://test.mall.example/frontEnd/dacu/#/details";
    /**
     * Mixes HTML paragraphs with [img]...[/img] markers that hold identifiers. These markers are
     * not HTML tags, so a plain HTML parser shows them as text. The inline font families name
     * Chinese typefaces with a sans-serif fallback.
     */
    public static String flowerTipsHtml="<p style=\"white-space: normal;\"><span style=\"font-size: 10.5pt; font-family: 微软雅黑, sans-serif; background: white;\">插花是一种心灵的感悟，在与自然的对话中人们把无言的花草赋予了丰富的情感和浪漫的诗意，借用花木表达自己的情思，抒发自己的意志，寓情于花。</span>[img]bdd55c63e51d46058db11fb4d07241ce[/img][img]05834220aac444dbb0d62253fe4da13d[/img][img]277ea6786ee54066a06e55c51bbce2af[/img][img]b35075eb901449ffbca897cb624b5c8d[/img]<strong><span style=\"font-family: 微软雅黑, 'Microsoft YaHei';\">让我们<span style=\"background: white;\">将插花作品摆放于家里的</span>各个角落，用心去惜花、赏花，享受着只属于我们的精致慢生活方式。</span></strong></p><p style=\"white-space: normal;\"><strong><span style=\"font-family: 微软雅黑, 'Microsoft YaHei';\"></span></strong></p><p style=\"white-space: normal;\"><span style=\"font-family: 微软雅黑, sans-serif;\">温馨提示：</span></p><p style=\"white-space: normal;\"><span style=\"font-family: 微软雅黑, sans-serif;\">1</span><span style=\"font-family: 微软雅黑, sans-serif;\">、不可退、不找赎、不兑现、不挂失、不计息，凭券码到实体店使用，请妥善保管券码；</span></p><p style=\"white-space: normal;\"><span style=\"font-family: 微软雅黑, sans-serif;\">2、商品一经兑换，一律不退换象果，请会员兑换前仔细参照商品详情、购买须知、有效期等重要信息。</span></p><p style=\"white-space: normal;\"><span style=\"font-family: 微软雅黑, sans-serif;\">报名条件：会员卡内有1000万象星</span></p><p><span style=\"font-family: 微软雅黑, sans-serif;\"><br/></span></p>";
    /**
     * Joined with + from four paragraph strings into one value. The last part is an empty
     * paragraph holding only a line break.
     */
    public static String brandPromoHtml="<p style=\"text-indent: 32px; line-height: 150%; text-align: left;\"><span style=\"font-size:16px;line-height:150%;font-family: 宋体\">示例品牌本意在法文中译为小教堂，是法国一条风情小街，创始人在构思这个品牌时正居住在这条充满法国文化的小街上，在浪漫温馨而又充满激情的岁月里诞生了示例品牌服饰，并将这唯美风情延续至今。</span></p>"
            +"<p style=\"text-indent: 40px; line-height: 150%; text-align: left;\"><span style=\"font-size:16px;line-height:150%\">Example Brand</span><span style=\"font-size:16px;line-height:150%;font-family:宋体\">的女性从来都是优雅的，时尚的，内敛之中透着不尽的妩媚，有张力而不张扬。无尽的色彩，细腻的，端庄而优雅，时而喧闹热烈，时而静寂幽然。这就</span><span style=\"font-size:16px;line-height:150%\">Example Brand</span><span style=\"font-size:16px;line-height:150%;font-family:宋体\">是所解读的时尚言语，时尚与经典的完美结合，古典与前卫当任不让。</span></p>"
            +"<p style=\"text-indent: 32px; line-height: 150%; text-align: left;\"><span style=\"font-size:16px;line-height:150%;font-family: 宋体\">示例商城示例品牌反季最强风暴来袭，</span><span style=\"font-size:16px;line-height:150%\">2.5-3</span><span style=\"font-size: 16px;line-height:150%;font-family:宋体\">折超低折扣，凭礼券再享折上</span><span style=\"font-size:16px;line-height:150%\">500</span><span style=\"font-size:16px;line-height:150%;font-family:宋体\">抵扣</span><span style=\"font-size:16px;line-height:150%\">50,</span><span style=\"font-size:16px;line-height:150%;font-family:宋体\">。</span><span style=\"font-size:16px;line-height:150%\">8</span><span style=\"font-size:16px;line-height:150%;font-family:宋体\">月</span><span style=\"font-size:16px;line-height:150%\">19-26</span><span style=\"font-size:16px;line-height:150%;font-family:宋体\">日等您来拼！</span></p>"
            +"<p><br/></p>";
}
