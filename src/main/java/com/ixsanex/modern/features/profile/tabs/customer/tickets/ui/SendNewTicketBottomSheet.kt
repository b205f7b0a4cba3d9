/*
 * Builds a full-height modal bottom sheet where a user composes a support ticket, then hands the
 * collected values to the caller as a NewTicketInputs. SendNewTicketBottomSheet owns every value
 * that is sent. A subject dropdown chooses which child picker is shown: TicketToProductProblem or
 * TicketToDepartment. Each child keeps only its own display state and reports picks back through a
 * lambda that writes into the parent's state. The product picker is fed by three ContactModel
 * extensions that turn the same data list into parallel lists of titles, vendors and post ids,
 * matched by position.
 */
package com.ixsanex.modern.features.profile.tabs.customer.tickets.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.features.profile.networking.model.ContactModel
import com.ixsanex.modern.features.profile.networking.model.NewTicketInputs
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

/**
 * Positions in the sheet's subject options list, so the list order must match these values.
 * Position 0 is the initial selection.
 */
const val CONTACT_SUPPORT_SUBJECT_INDEX = 0
const val PRODUCT_PROBLEM_SUBJECT_INDEX = 1
/**
 * String codes put into NewTicketInputs.subject. Local and remote numbering differ: local position
 * 1 becomes "1", and every other position becomes "2".
 */
const val REMOTE_INDEX_FOR_PRODUCT_PROBLEM = "1"
const val REMOTE_INDEX_FOR_CONTACT_SUBJECT = "2"


/**
 * Dismissal only calls onDialogDismiss. Submitting calls onSendNewTicketClicked without closing
 * the sheet, so the caller decides what happens next.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SendNewTicketBottomSheet(
    ticketContacts: ContactModel,
    onDialogDismiss: () -> Unit,
    onSendNewTicketClicked: (NewTicketInputs) -> Unit
)
{
    var isSendingTicket by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    var title by remember { mutableStateOf("") }
    var text by remember { mutableStateOf("") }
    // Holds only the label of the chosen subject for display. What gets sent is derived from
    // selectedOptionIndex, not from this text.
    var subject by remember { mutableStateOf("") }
    // These starting values are what gets sent when the matching dropdown is never used: recipient
    // "0", unitIndex "0" and postId "0".
    var recipient by remember { mutableStateOf("0") }
    var unitName by remember { mutableStateOf("") }
    // unitIndex changes only through TicketToDepartment, while recipient and postId change only
    // through TicketToProductProblem. Switching subject resets none of them, so all three are sent
    // with whatever values they last held.
    var unitIndex by remember { mutableStateOf("0") }
    var postId by remember { mutableStateOf("0") }

    // Passing an empty dragHandle lambda draws no handle above the sheet content.
    ModalBottomSheet(
        onDismissRequest = { onDialogDismiss() },
        modifier = Modifier.fillMaxHeight(),
        sheetState = sheetState,
        containerColor = AppColors().white,
        dragHandle = {}
    ) {

        var expanded by remember { mutableStateOf(false) }
        // Starts at 0, which is CONTACT_SUPPORT_SUBJECT_INDEX, so the department picker is shown
        // until the user picks the product subject.
        var selectedOptionIndex by remember { mutableStateOf(0) }
        // Rebuilt from string resources on each recomposition. Position 0 is contact support and
        // position 1 is the product problem, which matches the index constants above.
        val options =  listOf(stringResource(SharedRes.strings.contact_support),stringResource(SharedRes.strings.problem_in_a_product))

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(38.dp),
            horizontalAlignment = Alignment.Start
        ) {


            Text(
                stringResource(SharedRes.strings.sending_new_ticket),
                modifier = Modifier
                    .fillMaxWidth(),
                color = AppInfoManager.accentColor,
                textAlign = TextAlign.Center,
                style = AppTypography().title18.copy(fontWeight = FontWeight.Bold)
            )

            Text(
                stringResource(SharedRes.strings.title),
                modifier = Modifier.fillMaxWidth().padding(top = 18.dp, bottom = 12.dp),
                color = AppColors().title6E6E6E,
                textAlign = TextAlign.Start,
                style = AppTypography().body12
            )

            TextField(
                value = title,
                onValueChange ={ title = it },
                modifier = Modifier
                    .fillMaxWidth(),
                placeholder = { Text(stringResource(SharedRes.strings.title)) },
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = AppInfoManager.accentColor,
                    unfocusedIndicatorColor = AppInfoManager.accentColor,
                    focusedContainerColor = AppColors().white,
                    unfocusedContainerColor = AppColors().white,
                )
            )


            Text(
                stringResource(SharedRes.strings.subject_of_ticket),
                modifier = Modifier.fillMaxWidth().padding(top = 18.dp, bottom = 12.dp),
                color = AppColors().title6E6E6E,
                textAlign = TextAlign.Start,
                style = AppTypography().body12
            )


            // The whole 50dp row is the tap target that opens the subject dropdown; the menu
            // closes again on dismiss or on a pick.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clickable { expanded = true }
            ) {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {

                    // While subject is still empty, the first option is shown. That agrees with
                    // the initial selectedOptionIndex of 0, so the label and the sent subject
                    // match before any pick is made.
                    Text(
                        text = if (subject.isEmpty()) {
                            options.first()
                        } else {
                            subject
                        },
                        color = AppColors().black201F20,
                        style = AppTypography().title16.copy(fontWeight = FontWeight.Bold)
                    )
                    Image(
                        painter = painterResource(SharedRes.images.ic_down),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(AppInfoManager.accentColor)
                    )
                }


            }

            // Dropdown menu
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp)
            ) {
                // A pick updates the index used for routing and sending as well as the label used
                // for display, so the two stay in step.
                options.forEachIndexed { index, option ->
                    DropdownMenuItem(
                        text = { Text(option) },
                        onClick = {
                            selectedOptionIndex = index
                            expanded = false
                            subject = option
                        }
                    )
                }
            }

            // Swapping children drops the remembered selectedOptionText of whichever child leaves
            // composition, so its label resets when it returns. The parent's postId, recipient and
            // unitIndex keep the last values that child reported.
            if (selectedOptionIndex == PRODUCT_PROBLEM_SUBJECT_INDEX) {
                // The first callback argument, the product title, is ignored; only the post id and
                // vendor go into the ticket.
                TicketToProductProblem(
                    ticketContacts,
                    onProductSelected = { _, productPostId, ticketRecipient ->
                        postId = productPostId
                        recipient = ticketRecipient
                    }
                )
            } else {
                // The department name is stored in unitName, but only the positional index reaches
                // NewTicketInputs as unit.
                TicketToDepartment(
                    onDepartmentSelected = { departmentName, departmentIndex ->
                        unitName = departmentName
                        unitIndex = departmentIndex
                    }
                )
            }

            Text(
                stringResource(SharedRes.strings.text),
                modifier = Modifier.padding(top = 18.dp, bottom = 12.dp),
                color = AppColors().title6E6E6E,
                style = AppTypography().body12
            )
            // Free-text body of the ticket, sent as content. Its height is fixed at 145dp.
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(145.dp)
                    .padding(8.dp), colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppInfoManager.accentColor,
                    unfocusedBorderColor = AppInfoManager.accentColor
                )
            )

            // No field is checked before sending: an empty title or body is passed through as an
            // empty string. isSendingTicket is set before the callback runs.
            Button(
                onClick = {
                    isSendingTicket = true
                    onSendNewTicketClicked.invoke(
                        NewTicketInputs(
                            title = title,
                            // the server expects its own index for each subject
                            subject = if (selectedOptionIndex == PRODUCT_PROBLEM_SUBJECT_INDEX) {
                                // Example: with the product subject chosen, selectedOptionIndex is
                                // 1 and "1" is sent. With the default index 0, "2" is sent.
                                REMOTE_INDEX_FOR_PRODUCT_PROBLEM
                            } else {
                                REMOTE_INDEX_FOR_CONTACT_SUBJECT
                            },
                            recipient = recipient,
                            post_id = postId,
                            unit = unitIndex,
                            content = text,
                        )
                    )
                },
                modifier = Modifier.padding(top = 16.dp).fillMaxWidth().padding(start = 15.dp, end = 15.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
                shape = RoundedCornerShape(4.dp),
                contentPadding = PaddingValues(0.dp)
            ){
                Text(
                    text = stringResource(SharedRes.strings.submit_ticket),
                    fontSize = 12.sp,
                    color = AppColors().white
                )
            }

        }
    }
}

/**
 * Draws a label, a tappable row showing the current pick, and a dropdown listing every entry of
 * contactModel.data by title. A pick reports the title, the post id as text, and the vendor, all
 * taken from the same data position.
 */
@Composable
fun TicketToProductProblem(contactModel : ContactModel, onProductSelected:(String,String,String)-> Unit){
    var expanded by remember { mutableStateOf(false) }
    // Empty until the first pick; until then the row shows the select_a_product prompt instead.
    var selectedOptionText by remember { mutableStateOf("") }

    Text(
        stringResource(SharedRes.strings.select_a_product),
        modifier = Modifier.padding(top = 18.dp, bottom = 12.dp),
        color = AppColors().title6E6E6E,
        style = AppTypography().body12
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clickable { expanded = true }
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            Text(
                text = if (selectedOptionText.isEmpty()) {
                    stringResource(SharedRes.strings.select_a_product)
                } else {
                    selectedOptionText
                },
                color = AppColors().black201F20,
                style = AppTypography().title16.copy(fontWeight = FontWeight.Bold)
            )
            Image(
                painter = painterResource(SharedRes.images.ic_down),
                contentDescription = null,
                colorFilter = ColorFilter.tint(AppInfoManager.accentColor)
            )
        }


    }

    // Dropdown menu
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = !expanded },
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp)
    ) {
        // The three lists are mapped from the same data list in the same order, so one index
        // refers to one data element in each. Example: tapping the second title sends
        // contactProductId()[1], say 42, as "42", together with contactVendorId()[1].
        contactModel.contactNames().forEachIndexed { index, option ->
            DropdownMenuItem(
                text = { Text(option) },
                onClick = {
                    expanded = false
                    selectedOptionText = option
                    onProductSelected(
                        selectedOptionText,
                        contactModel.contactProductId()[index].toString(),
                        contactModel.contactVendorId()[index]
                    )
                },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }

}


/**
 * Offers three fixed departments and reports the chosen label with its position as text: IT "0",
 * finance "1", seller complaint "2".
 */
@Composable
fun TicketToDepartment(onDepartmentSelected:(String,String)-> Unit){

    var expanded by remember { mutableStateOf(false) }
    // Empty until the first pick, so the row shows options.first(). That matches the parent's
    // default unitIndex of "0", so sending without opening this menu sends IT.
    var selectedOptionText by remember { mutableStateOf("") }
    // List order defines the unit code that is sent; reordering these entries changes which
    // department each code means.
    val options = listOf(stringResource(SharedRes.strings.unit_IT),stringResource(SharedRes.strings.unit_finance), stringResource(SharedRes.strings.complain_from_seller))

    Text(
        stringResource(SharedRes.strings.select_department),
        modifier = Modifier.padding(top = 18.dp, bottom = 12.dp),
        color = AppColors().title6E6E6E,
        style = AppTypography().body12
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clickable { expanded = true }
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            Text(
                text = if (selectedOptionText.isEmpty()) {
                    options.first()
                } else {
                    selectedOptionText
                },
                color = AppColors().black201F20,
                style = AppTypography().title16.copy(fontWeight = FontWeight.Bold)
            )
            Image(
                painter = painterResource(SharedRes.images.ic_down),
                contentDescription = null,
                colorFilter = ColorFilter.tint(AppInfoManager.accentColor)
            )
        }


    }

    // Dropdown menu
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = !expanded },
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp)
    ) {
        // index.toString() turns the list position into the unit value written into the parent's
        // unitIndex.
        options.forEachIndexed { index, option ->
            DropdownMenuItem(
                text = { Text(option) },
                onClick = {
                    expanded = false
                    selectedOptionText = option
                    onDepartmentSelected(selectedOptionText, index.toString())
                },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }



}

/**
 * Titles shown in the product dropdown, in data order. This one is private to the file.
 */
private fun ContactModel.contactNames(): List<String> {
    return data.map { it.title }
}

/**
 * Vendor per data element, used as the ticket recipient. The list has the same length and order as
 * data.
 */
internal fun ContactModel.contactVendorId(): List<String> {
    return data.map { it.vendor }
}

/**
 * Post id per data element, kept as Int here; the picker converts it to text when reporting a
 * pick.
 */
internal fun ContactModel.contactProductId(): List<Int> {
    return data.map { it.postId }
}
