/*
 * Turns integer ids from the generated R class into typed moko-resources handles that other code
 * can pass around in place of raw ids. Each nested object is its own JVM class, so the first read
 * of SharedRes.strings builds every StringResource in it at once, while images and fonts stay
 * unbuilt until they are read. No val depends on another, so neither the order of entries nor the
 * order of the objects changes any value. The handles keep only ids; text, drawables and typefaces
 * are produced later by whoever resolves them, and an id absent from the resources stops
 * compilation here instead of failing at run time.
 */
package com.ixsanex.modern

import dev.icerock.moko.resources.AssetResource
import dev.icerock.moko.resources.ColorResource
import dev.icerock.moko.resources.FileResource
import dev.icerock.moko.resources.FontResource
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.StringResource

/**
 * Single entry point for the app's shared resources. It holds one nested object per resource kind,
 * and each is a ResourceContainer of that kind, so code can accept "any string container" or "any
 * image container" by type. Every id below is read from `R` with no import, so it resolves to
 * `com.ixsanex.modern.R`. Moving this file to another package, or changing the Android
 * namespace, breaks every entry at once.
 */
public object SharedRes {
    /**
     * Entries pair a val with the R.string key of the same name, and that key must match a string
     * name in the values XML character for character. Keys are case-sensitive and trailing
     * underscores count, so products and Products, or best_seller and best_seller_, are separate
     * strings. Removing a key from the XML turns its line here into an unresolved reference at
     * compile time.
     */
    public object strings : ResourceContainer<StringResource> {
        /**
         * Only the integer id is handed to StringResource, so no language is fixed here; the
         * translation shown is chosen when a caller resolves the handle against the configuration
         * in effect at that moment.
         */
        public val about_us: StringResource = StringResource(R.string.about_us)

        public val active_for: StringResource = StringResource(R.string.active_for)

        public val active_profile: StringResource = StringResource(R.string.active_profile)

        public val active_until: StringResource = StringResource(R.string.active_until)

        public val active_users: StringResource = StringResource(R.string.active_users)

        /**
         * Splitting a declaration over two lines is only for line length; the handle is built
         * exactly as in the one-line entries.
         */
        public val add_discount_code: StringResource =
            StringResource(R.string.add_discount_code)

        public val add_new_articles: StringResource =
            StringResource(R.string.add_new_articles)

        public val add_new_chapter: StringResource = StringResource(R.string.add_new_chapter)

        public val add_new_course: StringResource = StringResource(R.string.add_new_course)

        public val add_new_file: StringResource = StringResource(R.string.add_new_file)

        public val add_new_lesson: StringResource = StringResource(R.string.add_new_lesson)

        public val add_new_product: StringResource = StringResource(R.string.add_new_product)

        public val add_to_cart: StringResource = StringResource(R.string.add_to_cart)

        public val added_to_bookmarks: StringResource =
            StringResource(R.string.added_to_bookmarks)

        public val added_to_shopping_card_successfully: StringResource =
            StringResource(R.string.added_to_shopping_card_successfully)

        public val address: StringResource = StringResource(R.string.address)

        public val adding_chapter_and_lesson: StringResource =
            StringResource(R.string.adding_chapter_and_lesson)

        public val adding_new_file: StringResource = StringResource(R.string.adding_new_file)

        public val ads: StringResource = StringResource(R.string.ads)

        public val all_articles: StringResource = StringResource(R.string.all_articles)

        public val all_fields_with_a_star_are_necessary: StringResource =
            StringResource(R.string.all_fields_with_a_star_are_necessary)

        public val all_vendors: StringResource = StringResource(R.string.all_vendors)

        public val already_buy: StringResource = StringResource(R.string.already_buy)

        /**
         * The trailing underscore belongs to both the val and the key. No amazing_offers key is
         * referenced in this object, so dropping the underscore on either side leaves an
         * unresolved name.
         */
        public val amazing_offers_: StringResource =
            StringResource(R.string.amazing_offers_)

        public val amount_of_payment: StringResource =
            StringResource(R.string.amount_of_payment)

        public val aparat: StringResource = StringResource(R.string.aparat)

        public val apply_and_continue: StringResource =
            StringResource(R.string.apply_and_continue)

        public val article_title: StringResource = StringResource(R.string.article_title)

        public val attach_file: StringResource = StringResource(R.string.attach_file)

        public val best_seller: StringResource = StringResource(R.string.best_seller)

        /**
         * best_seller_ and best_seller above are two keys that live side by side; choosing one by
         * a name that merely looks close gives the other string, and renaming either key in the
         * XML needs only its own line changed.
         */
        public val best_seller_: StringResource = StringResource(R.string.best_seller_)

        public val bio: StringResource = StringResource(R.string.bio)

        public val block_number: StringResource = StringResource(R.string.block_number)

        public val blog: StringResource = StringResource(R.string.blog)

        public val buy_plan: StringResource = StringResource(R.string.buy_plan)

        public val buy_the_course: StringResource = StringResource(R.string.buy_the_course)

        public val buying_count: StringResource = StringResource(R.string.buying_count)

        public val cancel: StringResource = StringResource(R.string.cancel)

        public val cancelled: StringResource = StringResource(R.string.cancelled)

        public val categorize: StringResource = StringResource(R.string.categorize)

        public val change: StringResource = StringResource(R.string.change)

        public val change_avatar: StringResource = StringResource(R.string.change_avatar)

        public val change_cover: StringResource = StringResource(R.string.change_cover)

        public val change_password: StringResource = StringResource(R.string.change_password)

        public val chapter_description: StringResource =
            StringResource(R.string.chapter_description)

        public val chapter_index: StringResource = StringResource(R.string.chapter_index)

        public val chapter_title: StringResource = StringResource(R.string.chapter_title)

        /**
         * charging_wallet has siblings charge_wallet and wallet_charging further down; all three
         * are distinct keys, not aliases, so each can carry its own text.
         */
        public val charging_wallet: StringResource = StringResource(R.string.charging_wallet)

        public val checking_access: StringResource = StringResource(R.string.checking_access)

        public val code: StringResource = StringResource(R.string.code)

        public val code_is_wrong_or_outdated: StringResource =
            StringResource(R.string.code_is_wrong_or_outdated)

        public val comments: StringResource = StringResource(R.string.comments)

        public val commission: StringResource = StringResource(R.string.commission)

        public val company_name_optional: StringResource =
            StringResource(R.string.company_name_optional)

        public val complain_from_seller: StringResource =
            StringResource(R.string.complain_from_seller)

        public val complete_it: StringResource = StringResource(R.string.complete_it)

        public val completed: StringResource = StringResource(R.string.completed)

        public val contact_support: StringResource = StringResource(R.string.contact_support)

        public val contact_us: StringResource = StringResource(R.string.contact_us)

        public val coupon: StringResource = StringResource(R.string.coupon)

        public val course_compilation_percentage: StringResource =
            StringResource(R.string.course_compilation_percentage)

        public val course_has_ended: StringResource =
            StringResource(R.string.course_has_ended)

        public val course_title: StringResource = StringResource(R.string.course_title)

        public val courses: StringResource = StringResource(R.string.courses)

        public val courses_demo_video_link: StringResource =
            StringResource(R.string.courses_demo_video_link)

        public val courses_sale_transacc: StringResource =
            StringResource(R.string.courses_sale_transacc)

        public val create_account: StringResource = StringResource(R.string.create_account)

        public val create_your_own_representation_link: StringResource =
            StringResource(R.string.create_your_own_representation_link)

        public val customer: StringResource = StringResource(R.string.customer)

        public val date: StringResource = StringResource(R.string.date)

        public val date_of_birth: StringResource = StringResource(R.string.date_of_birth)

        public val day: StringResource = StringResource(R.string.day)

        /**
         * The digits are part of the key name; the handle carries no number and does no
         * formatting, so any count the user sees comes from the string text or from the caller.
         */
        public val day_365: StringResource = StringResource(R.string.day_365)

        public val deficit_transactions: StringResource =
            StringResource(R.string.deficit_transactions)

        /**
         * The _2 entries below are separate keys, not indexed variants; nothing looks them up by
         * number, so a further button would need its own key and val written out by hand.
         */
        public val desired_button_link: StringResource =
            StringResource(R.string.desired_button_link)

        public val desired_button_link_2: StringResource =
            StringResource(R.string.desired_button_link_2)

        public val desired_button_title: StringResource =
            StringResource(R.string.desired_button_title)

        public val desired_button_title_2: StringResource =
            StringResource(R.string.desired_button_title_2)

        public val details: StringResource = StringResource(R.string.details)

        public val discount: StringResource = StringResource(R.string.discount)

        public val discount_code: StringResource = StringResource(R.string.discount_code)

        public val discount_code_removed_successfully: StringResource =
            StringResource(R.string.discount_code_removed_successfully)

        public val discount_codes: StringResource = StringResource(R.string.discount_codes)

        public val discount_percentage: StringResource =
            StringResource(R.string.discount_percentage)

        public val dont_you_have_an_account: StringResource =
            StringResource(R.string.dont_you_have_an_account)

        public val download_with_direct_link: StringResource =
            StringResource(R.string.download_with_direct_link)

        public val downloads_available_in_headlines_section: StringResource =
            StringResource(R.string.downloads_available_in_headlines_section)

        public val edit: StringResource = StringResource(R.string.edit)

        public val email: StringResource = StringResource(R.string.email)

        public val empty: StringResource = StringResource(R.string.empty)

        public val enter: StringResource = StringResource(R.string.enter)

        public val enter_from: StringResource = StringResource(R.string.enter_from)

        public val enter_page: StringResource = StringResource(R.string.enter_page)

        public val enter_phone_number: StringResource =
            StringResource(R.string.enter_phone_number)

        public val enter_phone_number_that_you_sign_up_with: StringResource =
            StringResource(R.string.enter_phone_number_that_you_sign_up_with)

        public val enter_the_code: StringResource = StringResource(R.string.enter_the_code)

        public val enter_your_password: StringResource =
            StringResource(R.string.enter_your_password)

        public val expiration_date: StringResource = StringResource(R.string.expiration_date)

        public val f_name: StringResource = StringResource(R.string.f_name)

        public val failed: StringResource = StringResource(R.string.failed)

        public val feedbacks: StringResource = StringResource(R.string.feedbacks)

        public val female: StringResource = StringResource(R.string.female)

        public val file_author_or_publisher: StringResource =
            StringResource(R.string.file_author_or_publisher)

        public val file_format: StringResource = StringResource(R.string.file_format)

        public val file_language: StringResource = StringResource(R.string.file_language)

        public val file_link: StringResource = StringResource(R.string.file_link)

        public val file_name: StringResource = StringResource(R.string.file_name)

        public val file_pages_or_total_time: StringResource =
            StringResource(R.string.file_pages_or_total_time)

        public val file_part_count: StringResource =
            StringResource(R.string.file_part_count)

        public val file_size: StringResource = StringResource(R.string.file_size)

        public val file_step: StringResource = StringResource(R.string.file_step)

        public val file_type: StringResource = StringResource(R.string.file_type)

        /**
         * The file_type_ entries form a family by prefix alone; this object neither lists nor
         * groups them, so code that needs every file type must name each val, and a new type needs
         * both an XML key and a val here.
         */
        public val file_type_application: StringResource =
            StringResource(R.string.file_type_application)

        public val file_type_autocad: StringResource =
            StringResource(R.string.file_type_autocad)

        public val file_type_open: StringResource = StringResource(R.string.file_type_open)

        public val file_type_pack: StringResource = StringResource(R.string.file_type_pack)

        public val file_type_pdf: StringResource = StringResource(R.string.file_type_pdf)

        public val file_type_picture: StringResource =
            StringResource(R.string.file_type_picture)

        public val file_type_plugin: StringResource =
            StringResource(R.string.file_type_plugin)

        public val file_type_power_point: StringResource =
            StringResource(R.string.file_type_power_point)

        public val file_type_script: StringResource =
            StringResource(R.string.file_type_script)

        public val file_type_templete: StringResource =
            StringResource(R.string.file_type_templete)

        public val file_type_video: StringResource = StringResource(R.string.file_type_video)

        public val file_type_voice: StringResource = StringResource(R.string.file_type_voice)

        public val file_type_word: StringResource = StringResource(R.string.file_type_word)

        public val file_type_zip: StringResource = StringResource(R.string.file_type_zip)

        public val file_uploaded_successfully: StringResource =
            StringResource(R.string.file_uploaded_successfully)

        public val files: StringResource = StringResource(R.string.files)

        public val files_completed: StringResource = StringResource(R.string.files_completed)

        public val filter_by_vendors: StringResource =
            StringResource(R.string.filter_by_vendors)

        public val finalize_purchase: StringResource =
            StringResource(R.string.finalize_purchase)

        public val finance: StringResource = StringResource(R.string.finance)

        public val for_example_preview: StringResource =
            StringResource(R.string.for_example_preview)

        public val for_example_preview_link: StringResource =
            StringResource(R.string.for_example_preview_link)

        public val for_product: StringResource = StringResource(R.string.for_product)

        public val forgot_my_password: StringResource =
            StringResource(R.string.forgot_my_password)

        public val format: StringResource = StringResource(R.string.format)

        public val free: StringResource = StringResource(R.string.free)

        public val gender: StringResource = StringResource(R.string.gender)

        public val get_my_link: StringResource = StringResource(R.string.get_my_link)

        public val got_it: StringResource = StringResource(R.string.got_it)

        public val guest_user: StringResource = StringResource(R.string.guest_user)

        public val headlines: StringResource = StringResource(R.string.headlines)

        public val home_screen: StringResource = StringResource(R.string.home_screen)

        public val hour: StringResource = StringResource(R.string.hour)

        public val i_agree_to_privacy_policy: StringResource =
            StringResource(R.string.i_agree_to_privacy_policy)

        public val id: StringResource = StringResource(R.string.id)

        /**
         * Only the length of the name pushed the type onto its own line; the key passed to
         * StringResource is the same full name.
         */
        public val in_case_of_physical_product_please_fill_the_postal_address:
            StringResource =
            StringResource(R.string.in_case_of_physical_product_please_fill_the_postal_address)

        public val in_date_of: StringResource = StringResource(R.string.in_date_of)

        public val in_progress: StringResource = StringResource(R.string.in_progress)

        public val in_status_of: StringResource = StringResource(R.string.in_status_of)

        public val in_stuck: StringResource = StringResource(R.string.in_stuck)

        public val income: StringResource = StringResource(R.string.income)

        public val increase_holding: StringResource =
            StringResource(R.string.increase_holding)

        public val index: StringResource = StringResource(R.string.index)

        public val info: StringResource = StringResource(R.string.info)

        public val instagram: StringResource = StringResource(R.string.instagram)

        public val ip: StringResource = StringResource(R.string.ip)

        public val item: StringResource = StringResource(R.string.item)

        public val l_name: StringResource = StringResource(R.string.l_name)

        public val language: StringResource = StringResource(R.string.language)

        public val last_withdrawal: StringResource = StringResource(R.string.last_withdrawal)

        public val lesson_content: StringResource = StringResource(R.string.lesson_content)

        public val lesson_description: StringResource =
            StringResource(R.string.lesson_description)

        public val lesson_index: StringResource = StringResource(R.string.lesson_index)

        public val lesson_title: StringResource = StringResource(R.string.lesson_title)

        public val link_copied_successfully: StringResource =
            StringResource(R.string.link_copied_successfully)

        public val living_city: StringResource = StringResource(R.string.living_city)

        public val living_state: StringResource = StringResource(R.string.living_state)

        public val log_out: StringResource = StringResource(R.string.log_out)

        public val login: StringResource = StringResource(R.string.login)

        public val login_to_your_account: StringResource =
            StringResource(R.string.login_to_your_account)

        public val login_with_temp_code: StringResource =
            StringResource(R.string.login_with_temp_code)

        public val male: StringResource = StringResource(R.string.male)

        public val marketing: StringResource = StringResource(R.string.marketing)

        public val marketing_commission: StringResource =
            StringResource(R.string.marketing_commission)

        public val marketing_links: StringResource = StringResource(R.string.marketing_links)

        public val marketing_transactions: StringResource =
            StringResource(R.string.marketing_transactions)

        public val medals_and_ticks: StringResource =
            StringResource(R.string.medals_and_ticks)

        public val minute: StringResource = StringResource(R.string.minute)

        public val most_commission: StringResource = StringResource(R.string.most_commission)

        public val my_bookmarks: StringResource = StringResource(R.string.my_bookmarks)

        public val my_downloads: StringResource = StringResource(R.string.my_downloads)

        public val my_orders: StringResource = StringResource(R.string.my_orders)

        public val my_products: StringResource = StringResource(R.string.my_products)

        public val my_representation: StringResource =
            StringResource(R.string.my_representation)

        public val network_error: StringResource = StringResource(R.string.network_error)

        /**
         * The digit belongs to the key; no never key is referenced here, so callers reach this
         * string only through never1.
         */
        public val never1: StringResource = StringResource(R.string.never1)

        public val new_password: StringResource = StringResource(R.string.new_password)

        public val newest: StringResource = StringResource(R.string.newest)

        /**
         * newest_ sits beside newest in the same pairing as best_seller and best_seller_: two
         * independent strings told apart only by the underscore.
         */
        public val newest_: StringResource = StringResource(R.string.newest_)

        public val no_comment_on_this_post_be_the_first_person_to_submit_a_comment:
            StringResource =
            StringResource(R.string.no_comment_on_this_post_be_the_first_person_to_submit_a_comment)

        public val no_course: StringResource = StringResource(R.string.no_course)

        public val no_courses_to_show: StringResource =
            StringResource(R.string.no_courses_to_show)

        public val no_marketing_links: StringResource =
            StringResource(R.string.no_marketing_links)

        public val no_plan: StringResource = StringResource(R.string.no_plan)

        public val no_products_for_creating_discount_code: StringResource =
            StringResource(R.string.no_products_for_creating_discount_code)

        public val no_referrals: StringResource = StringResource(R.string.no_referrals)

        public val no_subscribe_history: StringResource =
            StringResource(R.string.no_subscribe_history)

        public val no_subsets: StringResource = StringResource(R.string.no_subsets)

        public val notifications: StringResource = StringResource(R.string.notifications)

        public val only_except_this_format_to_upload: StringResource =
            StringResource(R.string.only_except_this_format_to_upload)

        public val order: StringResource = StringResource(R.string.order)

        public val order_completed: StringResource =
            StringResource(R.string.order_completed)

        public val order_failed: StringResource = StringResource(R.string.order_failed)

        public val order_pending: StringResource = StringResource(R.string.order_pending)

        public val orders: StringResource = StringResource(R.string.orders)

        public val otp_code_has_been_send: StringResource =
            StringResource(R.string.otp_code_has_been_send)

        public val out_of_stuck: StringResource = StringResource(R.string.out_of_stuck)

        public val part_count: StringResource = StringResource(R.string.part_count)

        public val partnership_info: StringResource =
            StringResource(R.string.partnership_info)

        public val password: StringResource = StringResource(R.string.password)

        public val password_changed_successfully: StringResource =
            StringResource(R.string.password_changed_successfully)

        /**
         * The number in this key is text only; this object checks no length, so changing the limit
         * the string states means editing the XML, and renaming the key would mean changing this
         * val as well.
         */
        public val password_must_be_less_then_7_char: StringResource =
            StringResource(R.string.password_must_be_less_then_7_char)

        public val pending: StringResource = StringResource(R.string.pending)

        public val percentage: StringResource = StringResource(R.string.percentage)

        public val person: StringResource = StringResource(R.string.person)

        public val phone_number: StringResource = StringResource(R.string.phone_number)

        public val picture_of_id_card: StringResource =
            StringResource(R.string.picture_of_id_card)

        public val picture_of_shena: StringResource =
            StringResource(R.string.picture_of_shena)

        public val place_in: StringResource = StringResource(R.string.place_in)

        public val plan_subscribed_successfully: StringResource =
            StringResource(R.string.plan_subscribed_successfully)

        public val plan_type: StringResource = StringResource(R.string.plan_type)

        public val plans: StringResource = StringResource(R.string.plans)

        public val play_demo: StringResource = StringResource(R.string.play_demo)

        public val please_complete_your_profile: StringResource =
            StringResource(R.string.please_complete_your_profile)

        public val please_enter_all_the_information: StringResource =
            StringResource(R.string.please_enter_all_the_information)

        public val please_enter_amount_of_charging: StringResource =
            StringResource(R.string.please_enter_amount_of_charging)

        public val please_enter_your_representation_code: StringResource =
            StringResource(R.string.please_enter_your_representation_code)

        public val please_fill_your_address: StringResource =
            StringResource(R.string.please_fill_your_address)

        public val please_submit_the_name_of_product: StringResource =
            StringResource(R.string.please_submit_the_name_of_product)

        public val please_upload_all_the_pictures: StringResource =
            StringResource(R.string.please_upload_all_the_pictures)

        public val post_count: StringResource = StringResource(R.string.post_count)

        public val postal_code: StringResource = StringResource(R.string.postal_code)

        public val premium_plans: StringResource = StringResource(R.string.premium_plans)

        public val price: StringResource = StringResource(R.string.price)

        public val price_with_discount: StringResource =
            StringResource(R.string.price_with_discount)

        public val primary_picture: StringResource =
            StringResource(R.string.primary_picture)

        public val privacy_policy: StringResource =
            StringResource(R.string.privacy_policy)

        public val private_discount_code: StringResource =
            StringResource(R.string.private_discount_code)

        public val problem_in_a_product: StringResource =
            StringResource(R.string.problem_in_a_product)

        public val processing: StringResource = StringResource(R.string.processing)

        public val product: StringResource = StringResource(R.string.product)

        public val product_category: StringResource =
            StringResource(R.string.product_category)

        public val product_count: StringResource = StringResource(R.string.product_count)

        public val product_description: StringResource =
            StringResource(R.string.product_description)

        public val product_labels: StringResource = StringResource(R.string.product_labels)

        public val product_marketing_commission_amount: StringResource =
            StringResource(R.string.product_marketing_commission_amount)

        public val product_marketing_description: StringResource =
            StringResource(R.string.product_marketing_description)

        public val product_pictures: StringResource =
            StringResource(R.string.product_pictures)

        public val product_price: StringResource = StringResource(R.string.product_price)

        public val product_stock: StringResource = StringResource(R.string.product_stock)

        public val product_title: StringResource = StringResource(R.string.product_title)

        public val product_type: StringResource = StringResource(R.string.product_type)

        public val product_weight: StringResource = StringResource(R.string.product_weight)

        public val products: StringResource = StringResource(R.string.products)

        public val profile: StringResource = StringResource(R.string.profile)

        public val profile_setting: StringResource =
            StringResource(R.string.profile_setting)

        public val profile_update_success: StringResource =
            StringResource(R.string.profile_update_success)

        public val public_discount_code: StringResource =
            StringResource(R.string.public_discount_code)

        public val publish: StringResource = StringResource(R.string.publish)

        public val purchases: StringResource = StringResource(R.string.purchases)

        public val read_on_market_blog: StringResource =
            StringResource(R.string.read_on_market_blog)

        public val reading: StringResource = StringResource(R.string.reading)

        public val receiver: StringResource = StringResource(R.string.receiver)

        public val recover_my_password: StringResource =
            StringResource(R.string.recover_my_password)

        public val ref_count: StringResource = StringResource(R.string.ref_count)

        public val referrals: StringResource = StringResource(R.string.referrals)

        public val referrer: StringResource = StringResource(R.string.referrer)

        public val refunded: StringResource = StringResource(R.string.refunded)

        /**
         * The register_ entries are unrelated keys sharing a prefix; register_course_rolls,
         * register_file_rolls and register_product_rolls line up with the rolls_for_registering_a_
         * entries below by name only, with no link in code.
         */
        public val register_a_ticket: StringResource =
            StringResource(R.string.register_a_ticket)

        public val register_article: StringResource =
            StringResource(R.string.register_article)

        public val register_articles_roll: StringResource =
            StringResource(R.string.register_articles_roll)

        public val register_chapter: StringResource =
            StringResource(R.string.register_chapter)

        public val register_comment: StringResource =
            StringResource(R.string.register_comment)

        public val register_course_rolls: StringResource =
            StringResource(R.string.register_course_rolls)

        public val register_discount_code: StringResource =
            StringResource(R.string.register_discount_code)

        public val register_file_rolls: StringResource =
            StringResource(R.string.register_file_rolls)

        public val register_lesson: StringResource =
            StringResource(R.string.register_lesson)

        public val register_pictures: StringResource =
            StringResource(R.string.register_pictures)

        public val register_postal_address: StringResource =
            StringResource(R.string.register_postal_address)

        public val register_product: StringResource =
            StringResource(R.string.register_product)

        public val register_product_rolls: StringResource =
            StringResource(R.string.register_product_rolls)

        public val register_the_request: StringResource =
            StringResource(R.string.register_the_request)

        public val rejected: StringResource = StringResource(R.string.rejected)

        public val remaining_downloads: StringResource =
            StringResource(R.string.remaining_downloads)

        public val remember_me: StringResource = StringResource(R.string.remember_me)

        public val remove_attach_file: StringResource =
            StringResource(R.string.remove_attach_file)

        public val remove_from_list: StringResource =
            StringResource(R.string.remove_from_list)

        public val remove_id_card_picture: StringResource =
            StringResource(R.string.remove_id_card_picture)

        public val remove_shena_picture: StringResource =
            StringResource(R.string.remove_shena_picture)

        /**
         * repeat_password has a near twin, repeated_password, in the later block; they are
         * separate keys, so editing one translation leaves the other unchanged.
         */
        public val repeat_password: StringResource = StringResource(R.string.repeat_password)

        public val replay: StringResource = StringResource(R.string.replay)

        public val replay_to: StringResource = StringResource(R.string.replay_to)

        public val request_rejected: StringResource =
            StringResource(R.string.request_rejected)

        public val rolls_for_registering_a_article: StringResource =
            StringResource(R.string.rolls_for_registering_a_article)

        public val rolls_for_registering_a_course: StringResource =
            StringResource(R.string.rolls_for_registering_a_course)

        public val rolls_for_registering_a_file: StringResource =
            StringResource(R.string.rolls_for_registering_a_file)

        public val rolls_for_registering_a_product: StringResource =
            StringResource(R.string.rolls_for_registering_a_product)

        public val sales: StringResource = StringResource(R.string.sales)

        public val sales_count: StringResource = StringResource(R.string.sales_count)

        public val sales_transactions: StringResource =
            StringResource(R.string.sales_transactions)

        public val save: StringResource = StringResource(R.string.save)

        /**
         * The four underscores are part of the key and their count must match the XML name
         * exactly; search___ or search_ would fail to resolve.
         */
        public val search____: StringResource = StringResource(R.string.search____)

        public val secondary_picture: StringResource =
            StringResource(R.string.secondary_picture)

        public val seconds: StringResource = StringResource(R.string.seconds)

        public val see_all: StringResource = StringResource(R.string.see_all)

        public val see_and_buy: StringResource = StringResource(R.string.see_and_buy)

        public val see_comment: StringResource = StringResource(R.string.see_comment)

        public val see_products: StringResource = StringResource(R.string.see_products)

        /**
         * The select_ entries are independent keys; none is derived from another, so a new picker
         * prompt needs its own key and val.
         */
        public val select_a_product: StringResource =
            StringResource(R.string.select_a_product)

        public val select_article_picture: StringResource =
            StringResource(R.string.select_article_picture)

        public val select_categories: StringResource =
            StringResource(R.string.select_categories)

        public val select_category: StringResource = StringResource(R.string.select_category)

        public val select_chapter_picture: StringResource =
            StringResource(R.string.select_chapter_picture)

        public val select_department: StringResource =
            StringResource(R.string.select_department)

        public val select_product_picture: StringResource =
            StringResource(R.string.select_product_picture)

        public val select_product_picture_for_file: StringResource =
            StringResource(R.string.select_product_picture_for_file)

        public val select_state: StringResource = StringResource(R.string.select_state)

        public val select_thumbnail_picture: StringResource =
            StringResource(R.string.select_thumbnail_picture)

        public val seller_: StringResource = StringResource(R.string.seller_)

        public val send: StringResource = StringResource(R.string.send)

        public val send_code: StringResource = StringResource(R.string.send_code)

        public val send_comment: StringResource = StringResource(R.string.send_comment)

        public val send_for_review: StringResource = StringResource(R.string.send_for_review)

        public val send_replay: StringResource = StringResource(R.string.send_replay)

        public val sender: StringResource = StringResource(R.string.sender)

        /**
         * sending_new_ticket and sending_ticket differ by one word and are separate keys;
         * register_a_ticket, form_new_ticket and submit_ticket are further ticket keys elsewhere
         * in this object, none tied to these two.
         */
        public val sending_new_ticket: StringResource =
            StringResource(R.string.sending_new_ticket)

        public val sending_ticket: StringResource =
            StringResource(R.string.sending_ticket)

        public val shipping_cost: StringResource = StringResource(R.string.shipping_cost)

        public val shopping_card: StringResource = StringResource(R.string.shopping_card)

        public val show: StringResource = StringResource(R.string.show)

        public val show_all_products: StringResource =
            StringResource(R.string.show_all_products)

        public val show_categories_product: StringResource =
            StringResource(R.string.show_categories_product)

        public val sign_up: StringResource = StringResource(R.string.sign_up)

        public val similar_products: StringResource =
            StringResource(R.string.similar_products)

        public val size: StringResource = StringResource(R.string.size)

        public val social_networks: StringResource = StringResource(R.string.social_networks)

        public val sort_in_order: StringResource = StringResource(R.string.sort_in_order)

        public val status: StringResource = StringResource(R.string.status)

        public val step: StringResource = StringResource(R.string.step)

        public val street_name_and_home_code: StringResource =
            StringResource(R.string.street_name_and_home_code)

        public val stuck_status: StringResource = StringResource(R.string.stuck_status)

        public val subject_of_ticket: StringResource =
            StringResource(R.string.subject_of_ticket)

        public val subs_count: StringResource = StringResource(R.string.subs_count)

        public val subscribe_history: StringResource =
            StringResource(R.string.subscribe_history)

        public val subset_count: StringResource = StringResource(R.string.subset_count)

        public val subset_list: StringResource = StringResource(R.string.subset_list)

        public val teacher_bio: StringResource = StringResource(R.string.teacher_bio)

        public val teacher_name: StringResource = StringResource(R.string.teacher_name)

        public val telegram: StringResource = StringResource(R.string.telegram)

        public val text: StringResource = StringResource(R.string.text)

        public val ticket_registered_successfully: StringResource =
            StringResource(R.string.ticket_registered_successfully)

        public val tickets: StringResource = StringResource(R.string.tickets)

        public val tickets_are_empty: StringResource =
            StringResource(R.string.tickets_are_empty)

        public val time: StringResource = StringResource(R.string.time)

        public val title: StringResource = StringResource(R.string.title)

        public val to_finalize_your_purchase_please_click_the_button: StringResource =
            StringResource(R.string.to_finalize_your_purchase_please_click_the_button)

        public val to_see_this_product_articles_you_must_buy_the_course:
            StringResource =
            StringResource(R.string.to_see_this_product_articles_you_must_buy_the_course)

        public val today: StringResource = StringResource(R.string.today)

        public val toman: StringResource = StringResource(R.string.toman)

        /**
         * toman_ and toman repeat the trailing-underscore pairing: two keys, two strings, chosen
         * by exact name.
         */
        public val toman_: StringResource = StringResource(R.string.toman_)

        public val total: StringResource = StringResource(R.string.total)

        public val total_amount: StringResource = StringResource(R.string.total_amount)

        public val total_buying_amount: StringResource =
            StringResource(R.string.total_buying_amount)

        public val total_income: StringResource = StringResource(R.string.total_income)

        public val total_paying: StringResource = StringResource(R.string.total_paying)

        public val transactions_is_empty: StringResource =
            StringResource(R.string.transactions_is_empty)

        public val trash: StringResource = StringResource(R.string.trash)

        public val twitter: StringResource = StringResource(R.string.twitter)

        public val type_a_title: StringResource = StringResource(R.string.type_a_title)

        public val type_of_discount_code: StringResource =
            StringResource(R.string.type_of_discount_code)

        public val unit_finance: StringResource = StringResource(R.string.unit_finance)

        /**
         * String keys in values XML may contain capitals and lookup is case-sensitive, so
         * R.string.unit_IT resolves only while the XML name keeps IT in upper case; unit_it would
         * be a different, unreferenced key.
         */
        public val unit_IT: StringResource = StringResource(R.string.unit_IT)

        public val upgrade: StringResource = StringResource(R.string.upgrade)

        public val upgrade_note: StringResource = StringResource(R.string.upgrade_note)

        public val upgrade_to: StringResource = StringResource(R.string.upgrade_to)

        public val upgrade_to_referrer: StringResource =
            StringResource(R.string.upgrade_to_referrer)

        public val upgrade_to_vendor: StringResource =
            StringResource(R.string.upgrade_to_vendor)

        /**
         * upload_file and the nearby upload_ keys are separate from upload, upload_video,
         * upload_video_pdf and the others in the later block; no entry falls back to another when
         * its key is missing.
         */
        public val upload_file: StringResource = StringResource(R.string.upload_file)

        public val upload_file_note: StringResource =
            StringResource(R.string.upload_file_note)

        public val upload_or_insert_the_file_link: StringResource =
            StringResource(R.string.upload_or_insert_the_file_link)

        public val upload_product_files: StringResource =
            StringResource(R.string.upload_product_files)

        public val upload_teacher_image: StringResource =
            StringResource(R.string.upload_teacher_image)

        public val uploading_in_progress: StringResource =
            StringResource(R.string.uploading_in_progress)

        public val user_has_been_verified: StringResource =
            StringResource(R.string.user_has_been_verified)

        public val user_name_or_password_is_incorrect: StringResource =
            StringResource(R.string.user_name_or_password_is_incorrect)

        public val user_name_or_phone_number: StringResource =
            StringResource(R.string.user_name_or_phone_number)

        public val username: StringResource = StringResource(R.string.username)

        public val username_or_phone_already_exists: StringResource =
            StringResource(R.string.username_or_phone_already_exists)

        public val vendor: StringResource = StringResource(R.string.vendor)

        public val vip: StringResource = StringResource(R.string.vip)

        public val visit: StringResource = StringResource(R.string.visit)

        public val wallet_balance_not_enough: StringResource =
            StringResource(R.string.wallet_balance_not_enough)

        public val wallet_charging: StringResource = StringResource(R.string.wallet_charging)

        public val wallet_holding: StringResource = StringResource(R.string.wallet_holding)

        public val weblog: StringResource = StringResource(R.string.weblog)

        public val with_the_following_link_you_can_get_subsets: StringResource =
            StringResource(R.string.with_the_following_link_you_can_get_subsets)

        public val withdrawal: StringResource = StringResource(R.string.withdrawal)

        public val writings_articles: StringResource =
            StringResource(R.string.writings_articles)

        public val you_did_not_login_yet: StringResource =
            StringResource(R.string.you_did_not_login_yet)

        public val you_own_this_product: StringResource =
            StringResource(R.string.you_own_this_product)

        public val youtube: StringResource = StringResource(R.string.youtube)

        public val your_code: StringResource = StringResource(R.string.your_code)

        public val your_comment_has_successfully_submitted: StringResource =
            StringResource(R.string.your_comment_has_successfully_submitted)

        public val your_info_registered_successfully: StringResource =
            StringResource(R.string.your_info_registered_successfully)

        public val your_link: StringResource = StringResource(R.string.your_link)

        public val your_rate_successfully_submitted: StringResource =
            StringResource(R.string.your_rate_successfully_submitted)

        /**
         * Last entry of the first alphabetical run; everything after it forms a second run
         * appended in its own order.
         */
        public val your_sign_up_was_success_please_login: StringResource =
            StringResource(R.string.your_sign_up_was_success_please_login)

        /**
         * A Kotlin property named Products would compile to the JVM getter getProducts, the same
         * name the lowercase products property above already yields, leaving two methods with one
         * signature. JvmName renames this getter to getProductsCapitalised on the JVM; Kotlin
         * callers still write SharedRes.strings.Products. Any new val that differs from an
         * existing one only in the case of its first letter needs the same treatment.
         */
        @get:JvmName("getProductsCapitalised")
        public val Products: StringResource = StringResource(R.string.Products)

        /**
         * Order among vals has no effect on behaviour: each is independent, and initialization
         * order only decides which allocation runs first when the object loads.
         */
        public val add_another_file: StringResource = StringResource(R.string.add_another_file)

        /**
         * add_your_comment, register_comment and send_comment are three separate comment keys;
         * each caller names the one it shows.
         */
        public val add_your_comment: StringResource = StringResource(R.string.add_your_comment)

        /**
         * all_products and show_all_products are two keys; neither resolves to the other.
         */
        public val all_products: StringResource = StringResource(R.string.all_products)

        public val are_you_a_representative: StringResource = StringResource(R.string.are_you_a_representative)

        /**
         * charge_wallet joins charging_wallet and wallet_charging as a third key with wallet and
         * charging in its name; choosing among them is up to each caller.
         */
        public val charge_wallet: StringResource = StringResource(R.string.charge_wallet)

        /**
         * coupon_code stands apart from coupon and discount_code; nothing in this object links the
         * three.
         */
        public val coupon_code: StringResource = StringResource(R.string.coupon_code)

        public val form_new_ticket: StringResource = StringResource(R.string.form_new_ticket)

        public val lesson_duration: StringResource = StringResource(R.string.lesson_duration)

        /**
         * mobile and phone_number from the first block are different keys, so they can be
         * translated independently.
         */
        public val mobile: StringResource = StringResource(R.string.mobile)

        public val my_downloadable_products: StringResource = StringResource(R.string.my_downloadable_products)

        /**
         * no_data_available sits beside other no_ and _empty keys such as no_course, no_referrals
         * and tickets_are_empty; each caller picks one by name, with no shared default.
         */
        public val no_data_available: StringResource = StringResource(R.string.no_data_available)

        public val paying: StringResource = StringResource(R.string.paying)

        /**
         * repeated_password pairs by name with repeat_password from the first block; both resolve
         * independently.
         */
        public val repeated_password: StringResource = StringResource(R.string.repeated_password)

        /**
         * send_the_code and send_code are two keys; neither refers to the other.
         */
        public val send_the_code: StringResource = StringResource(R.string.send_the_code)

        public val submit: StringResource = StringResource(R.string.submit)

        public val submit_ticket: StringResource = StringResource(R.string.submit_ticket)

        public val upload: StringResource = StringResource(R.string.upload)

        public val upload_from_gallery: StringResource = StringResource(R.string.upload_from_gallery)

        public val upload_new_article: StringResource = StringResource(R.string.upload_new_article)

        public val upload_new_video: StringResource = StringResource(R.string.upload_new_video)

        public val upload_video: StringResource = StringResource(R.string.upload_video)

        public val upload_video_pdf: StringResource = StringResource(R.string.upload_video_pdf)

        /**
         * username_email_phone_number coexists with user_name_or_phone_number and username; the
         * underscores differ, so each name reaches its own string.
         */
        public val username_email_phone_number: StringResource = StringResource(R.string.username_email_phone_number)

        /**
         * A new string can go anywhere in this object, but its key must exist in the string XML
         * under the same name or this file stops compiling.
         */
        public val video_title: StringResource = StringResource(R.string.video_title)
    }

    /**
     * No plural resources are declared; the object still exists so that SharedRes.plurals names a
     * container typed for PluralsResource. An entry added here would wrap an R.plurals id, with
     * the quantity supplied when a caller resolves it.
     */
    public object plurals : ResourceContainer<PluralsResource>

    /**
     * Same shape as strings, but each val wraps an R.drawable id in ImageResource. Drawable ids
     * come from file names, which Android limits to lowercase letters, digits and underscores, so
     * the ids here are all lowercase even where the Kotlin name is not, as with ic_trash_Regular
     * and ic_shoppingCart below.
     */
    public object images : ResourceContainer<ImageResource> {
        /**
         * ImageResource receives only the id, so loading this object decodes nothing; the drawable
         * is read when a caller resolves the handle for display.
         */
        public val background_marketing_link: ImageResource =
            ImageResource(R.drawable.background_marketing_link)

        public val curved_background_profile: ImageResource =
            ImageResource(R.drawable.curved_background_profile)

        public val curved_line: ImageResource = ImageResource(R.drawable.curved_line)

        public val elipse_99: ImageResource = ImageResource(R.drawable.elipse_99)

        public val ic_add_background_half_circle: ImageResource =
            ImageResource(R.drawable.ic_add_background_half_circle)

        public val ic_add_round: ImageResource = ImageResource(R.drawable.ic_add_round)

        public val ic_amazing_offer_add_to_cart: ImageResource =
            ImageResource(R.drawable.ic_amazing_offer_add_to_cart)

        public val ic_aparat: ImageResource = ImageResource(R.drawable.ic_aparat)

        public val ic_arrow_left: ImageResource = ImageResource(R.drawable.ic_arrow_left)

        public val ic_avatar_place_holder: ImageResource =
            ImageResource(R.drawable.ic_avatar_place_holder)

        public val ic_basket: ImageResource = ImageResource(R.drawable.ic_basket)

        public val ic_bell: ImageResource = ImageResource(R.drawable.ic_bell)

        public val ic_blue_tick: ImageResource = ImageResource(R.drawable.ic_blue_tick)

        public val ic_bookmark: ImageResource = ImageResource(R.drawable.ic_bookmark)

        public val ic_button_add: ImageResource = ImageResource(R.drawable.ic_button_add)

        public val ic_button_discount: ImageResource =
            ImageResource(R.drawable.ic_button_discount)

        public val ic_categorize: ImageResource = ImageResource(R.drawable.ic_categorize)

        public val ic_charging_wallet: ImageResource =
            ImageResource(R.drawable.ic_charging_wallet)

        /**
         * ic_check_circle, ic_check_mark, ic_blue_tick, ic_green_cricle_tick and ic_verified_tick
         * are separate files; swapping one val for another changes the picture shown and nothing
         * else.
         */
        public val ic_check_circle: ImageResource = ImageResource(R.drawable.ic_check_circle)

        public val ic_check_mark: ImageResource = ImageResource(R.drawable.ic_check_mark)

        public val ic_circle_diamond_background: ImageResource =
            ImageResource(R.drawable.ic_circle_diamond_background)

        public val ic_clear_search: ImageResource =
            ImageResource(R.drawable.ic_clear_search)

        public val ic_closed: ImageResource = ImageResource(R.drawable.ic_closed)

        public val ic_coin_hands: ImageResource = ImageResource(R.drawable.ic_coin_hands)

        public val ic_comment: ImageResource = ImageResource(R.drawable.ic_comment)

        public val ic_copy: ImageResource = ImageResource(R.drawable.ic_copy)

        public val ic_credit_card: ImageResource = ImageResource(R.drawable.ic_credit_card)

        public val ic_diamond: ImageResource = ImageResource(R.drawable.ic_diamond)

        public val ic_dimond_alt_fill: ImageResource =
            ImageResource(R.drawable.ic_dimond_alt_fill)

        public val ic_down: ImageResource = ImageResource(R.drawable.ic_down)

        public val ic_download: ImageResource = ImageResource(R.drawable.ic_download)

        /**
         * On and off icons such as ic_eye and ic_eye_off, or ic_lock and ic_lock_off, are
         * independent drawables; nothing here switches between them, so a toggle must pick the val
         * for each state itself.
         */
        public val ic_eye: ImageResource = ImageResource(R.drawable.ic_eye)

        public val ic_eye_off: ImageResource = ImageResource(R.drawable.ic_eye_off)

        public val ic_feedbacks: ImageResource = ImageResource(R.drawable.ic_feedbacks)

        public val ic_full_screen: ImageResource = ImageResource(R.drawable.ic_full_screen)

        public val ic_go_forward_arrow: ImageResource =
            ImageResource(R.drawable.ic_go_forward_arrow)

        public val ic_go_forward_green: ImageResource =
            ImageResource(R.drawable.ic_go_forward_green)

        public val ic_green_cricle_tick: ImageResource =
            ImageResource(R.drawable.ic_green_cricle_tick)

        public val ic_home: ImageResource = ImageResource(R.drawable.ic_home)

        public val ic_inbox: ImageResource = ImageResource(R.drawable.ic_inbox)

        public val ic_instagram: ImageResource = ImageResource(R.drawable.ic_instagram)

        public val ic_iran: ImageResource = ImageResource(R.drawable.ic_iran)

        public val ic_lock: ImageResource = ImageResource(R.drawable.ic_lock)

        public val ic_lock_off: ImageResource = ImageResource(R.drawable.ic_lock_off)

        public val ic_log_out: ImageResource = ImageResource(R.drawable.ic_log_out)

        /**
         * ic_logout_poster and logout_poster further down are two different files whose names
         * differ only by the ic_ prefix.
         */
        public val ic_logout_poster: ImageResource =
            ImageResource(R.drawable.ic_logout_poster)

        public val ic_marketing: ImageResource = ImageResource(R.drawable.ic_marketing)

        public val ic_minus_in_shopping_card: ImageResource =
            ImageResource(R.drawable.ic_minus_in_shopping_card)

        public val ic_note_poster: ImageResource = ImageResource(R.drawable.ic_note_poster)

        public val ic_option_background: ImageResource =
            ImageResource(R.drawable.ic_option_background)

        public val ic_package: ImageResource = ImageResource(R.drawable.ic_package)

        public val ic_pen: ImageResource = ImageResource(R.drawable.ic_pen)

        public val ic_phone: ImageResource = ImageResource(R.drawable.ic_phone)

        public val ic_play: ImageResource = ImageResource(R.drawable.ic_play)

        public val ic_plus: ImageResource = ImageResource(R.drawable.ic_plus)

        public val ic_plus_in_shopping_card: ImageResource =
            ImageResource(R.drawable.ic_plus_in_shopping_card)

        public val ic_posts: ImageResource = ImageResource(R.drawable.ic_posts)

        public val ic_premium_plans: ImageResource =
            ImageResource(R.drawable.ic_premium_plans)

        public val ic_product_store: ImageResource =
            ImageResource(R.drawable.ic_product_store)

        public val ic_products: ImageResource = ImageResource(R.drawable.ic_products)

        public val ic_profile_tab_indicator: ImageResource =
            ImageResource(R.drawable.ic_profile_tab_indicator)

        public val ic_rating_fill: ImageResource = ImageResource(R.drawable.ic_rating_fill)

        public val ic_rectangle_back: ImageResource =
            ImageResource(R.drawable.ic_rectangle_back)

        public val ic_rectangle_indicator: ImageResource =
            ImageResource(R.drawable.ic_rectangle_indicator)

        public val ic_remove_from_card: ImageResource =
            ImageResource(R.drawable.ic_remove_from_card)

        public val ic_reounded_setting: ImageResource =
            ImageResource(R.drawable.ic_reounded_setting)

        public val ic_reounded_shopping_cart: ImageResource =
            ImageResource(R.drawable.ic_reounded_shopping_cart)

        public val ic_search: ImageResource = ImageResource(R.drawable.ic_search)

        public val ic_send: ImageResource = ImageResource(R.drawable.ic_send)

        public val ic_send_outline: ImageResource =
            ImageResource(R.drawable.ic_send_outline)

        public val ic_shopping_basket: ImageResource =
            ImageResource(R.drawable.ic_shopping_basket)

        public val ic_shopping_cart: ImageResource =
            ImageResource(R.drawable.ic_shopping_cart)

        public val ic_star_fill: ImageResource = ImageResource(R.drawable.ic_star_fill)

        public val ic_star_unfilled: ImageResource =
            ImageResource(R.drawable.ic_star_unfilled)

        public val ic_store: ImageResource = ImageResource(R.drawable.ic_store)

        public val ic_subsets: ImageResource = ImageResource(R.drawable.ic_subsets)

        public val ic_tab_selected_indicator: ImageResource =
            ImageResource(R.drawable.ic_tab_selected_indicator)

        public val ic_telegram: ImageResource = ImageResource(R.drawable.ic_telegram)

        public val ic_trash: ImageResource = ImageResource(R.drawable.ic_trash)

        /**
         * The val keeps a capital R while the id is ic_trash_regular. Its getter becomes
         * getIc_trash_Regular, which does not collide with getIc_trash from ic_trash, so no
         * JvmName is needed. Renaming the drawable file changes only the id on the right; callers
         * keep using ic_trash_Regular.
         */
        public val ic_trash_Regular: ImageResource =
            ImageResource(R.drawable.ic_trash_regular)

        public val ic_upload_picture_poster: ImageResource =
            ImageResource(R.drawable.ic_upload_picture_poster)

        public val ic_user: ImageResource = ImageResource(R.drawable.ic_user)

        public val ic_verified_tick: ImageResource =
            ImageResource(R.drawable.ic_verified_tick)

        public val ic_video_fill: ImageResource = ImageResource(R.drawable.ic_video_fill)

        public val ic_wallet_recieve: ImageResource =
            ImageResource(R.drawable.ic_wallet_recieve)

        public val ic_writings: ImageResource = ImageResource(R.drawable.ic_writings)

        public val ic_x: ImageResource = ImageResource(R.drawable.ic_x)

        public val logo: ImageResource = ImageResource(R.drawable.logo)

        public val logout_poster: ImageResource = ImageResource(R.drawable.logout_poster)

        public val poster_marketing_link: ImageResource =
            ImageResource(R.drawable.poster_marketing_link)

        public val premium_plan_divider_: ImageResource =
            ImageResource(R.drawable.premium_plan_divider_)

        public val rectangle_4222: ImageResource = ImageResource(R.drawable.rectangle_4222)

        public val rectangle_with_top_curve: ImageResource =
            ImageResource(R.drawable.rectangle_with_top_curve)

        /**
         * A second alphabetical run starts here, after rectangle_with_top_curve, as in strings;
         * the order carries no meaning.
         */
        public val arrow_right: ImageResource = ImageResource(R.drawable.arrow_right)

        public val delete_account_ic: ImageResource = ImageResource(R.drawable.delete_account_ic)

        public val edit_green: ImageResource = ImageResource(R.drawable.edit_green)

        public val global_icon: ImageResource = ImageResource(R.drawable.global_icon)

        public val ic_add_file: ImageResource = ImageResource(R.drawable.ic_add_file)

        public val ic_app_placeholder: ImageResource = ImageResource(R.drawable.ic_app_placeholder)

        /**
         * ic_back, ic_arrow_left, arrow_right and right_arrow_white are four separate drawables;
         * no val here aliases another.
         */
        public val ic_back: ImageResource = ImageResource(R.drawable.ic_back)

        public val ic_cloud_slash: ImageResource = ImageResource(R.drawable.ic_cloud_slash)

        public val ic_edit: ImageResource = ImageResource(R.drawable.ic_edit)

        public val ic_files: ImageResource = ImageResource(R.drawable.ic_files)

        /**
         * ic_setting and ic_reounded_setting above point at distinct files.
         */
        public val ic_setting: ImageResource = ImageResource(R.drawable.ic_setting)

        /**
         * Mixed case on the Kotlin side, lowercase in R.drawable.ic_shoppingcart. It differs from
         * ic_shopping_cart and ic_shopping_basket, which are other files; its getter
         * getIc_shoppingCart differs from getIc_shopping_cart, so, unlike Products in strings, it
         * needs no JvmName.
         */
        public val ic_shoppingCart: ImageResource = ImageResource(R.drawable.ic_shoppingcart)

        public val ic_upload: ImageResource = ImageResource(R.drawable.ic_upload)

        public val ic_upload_vector: ImageResource = ImageResource(R.drawable.ic_upload_vector)

        public val man: ImageResource = ImageResource(R.drawable.man)

        public val no_result_found: ImageResource = ImageResource(R.drawable.no_result_found)

        public val right_arrow_white: ImageResource = ImageResource(R.drawable.right_arrow_white)
    }

    /**
     * Holds no asset entries; SharedRes.assets can be named as a container but exposes no resource
     * properties.
     */
    public object assets : ResourceContainer<AssetResource>

    /**
     * Holds no file entries, so, as with assets, it exposes no resource properties.
     */
    public object files : ResourceContainer<FileResource>

    /**
     * Holds no color entries; no ColorResource is built here.
     */
    public object colors : ResourceContainer<ColorResource>

    /**
     * Fonts go one level deeper than the other kinds: one object per family and one val per style,
     * so callers write SharedRes.fonts.YekanBakh.regular.
     */
    public object fonts : ResourceContainer<FontResource> {
        /**
         * YekanBakh is a plain object rather than a ResourceContainer, so it carries no container
         * type of its own; further weights would be added as more vals here, each wrapping its own
         * R.font id.
         */
        public object YekanBakh {
            /**
             * The id yekanbakh_regular is lowercase because font resources come from file names,
             * which is why it does not match the object's capitalised name; FontResource keeps
             * only the id, and the typeface is loaded when a caller resolves it.
             */
            public val regular: FontResource = FontResource(R.font.yekanbakh_regular)
        }
    }
}
