/*
 * Validates the toxicological exam group and returns all errors found together. It checks the exam
 * date against the contract start and the QUARTA_FASE constant. It checks the lab CNPJ and the
 * exam code format, and the doctor's name length. The rules for the CRM fields depend on a flag:
 * when it is set, both fields must be absent, otherwise both are required.
 */
package br.com.seltebex.esocial.envio.s2221.validador;

import br.com.seltebex.esocial.business.integracao.s2221.dto.ToxicologicoDTO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.regex.Pattern;

import static br.com.seltebex.esocial.envio.ValidadorUtils.preenchido;
import static br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout.QUARTA_FASE;
import static br.com.seltebex.utils.ValidadorDeDocumento.ehCnpjValido;

public class S2221ToxicologicoValidador {

   public static EsMensagens validar(ToxicologicoDTO vo, Date dtInicioContrato, boolean isEnderecoExteriorDtExame) {
        var esMensagens =  new EsMensagens();

        // A null group returns immediately with one error, and none of the field checks run.
        if (vo == null) {
            esMensagens.adicionarNovoErro("Grupo [toxicologico] não preenchido");
            return esMensagens;
        }

       if (vo.getDtExame() == null) {
           esMensagens.adicionarNovoErro("Campo [dtExame] não preenchido");
       } else {
           // Date.before is strict, so an exam at exactly the contract start instant is accepted.
           // Both date checks run independently, so one date can produce two errors.
           if (vo.getDtExame().before(dtInicioContrato)) {
               esMensagens.adicionarNovoErro("Campo [dtExame] deve ser posterior a data de inicio do contrato");
           }
           // A copy of the QUARTA_FASE time is used as the lower bound for the exam date.
           if (vo.getDtExame().before(new Date(QUARTA_FASE.getTime()))) {
               esMensagens.adicionarNovoErro("Campo [dtExame] deve ser posterior a 01/01/2023");
           }
       }

       if (!preenchido(vo.getCnpjLab())) {
           esMensagens.adicionarNovoErro("Campo [cnpjLab] não preenchido");
       } else if( !ehCnpjValido(vo.getCnpjLab())) {
           esMensagens.adicionarNovoErro("Campo [cnpjLab] inválido");
       }

       if (!preenchido(vo.getCodSeqExame())) {
           esMensagens.adicionarNovoErro("Campo [codSeqExame] não preenchido");
       } else if (!Pattern.matches("^[A-Za-z]{2}\\d{9}", vo.getCodSeqExame())) {
           esMensagens.adicionarNovoErro("Campo [codSeqExame] inválido, deve ser informado no formato 'CC9999999999'");
       }

       // The name must be filled and fall within the bounds 2 and 70 given to preenchido.
       if (!preenchido(vo.getNmMed(), 2, 70)) {
           esMensagens.adicionarNovoErro("Campo [nmMed] não preenchido ou inválido");
       }

        // When the flag is set, any non-null CRM number or state is an error. When it is not set,
        // the number must be filled within bounds 1 to 10 and the state must be filled.
        if (isEnderecoExteriorDtExame) {
            if (vo.getNrCRM() != null) {
                esMensagens.adicionarNovoErro("Campo [nrCRM] não deve ser preenchido");
            }
            if (vo.getUfCRM() != null) {
                esMensagens.adicionarNovoErro("Campo [ufCRM] não deve ser preenchido");
            }
        } else {
            if (!preenchido(vo.getNrCRM(), 1, 10)) {
                esMensagens.adicionarNovoErro("Campo [nrCRM] não preenchido ou inválido");
            }

            if (!preenchido(vo.getUfCRM())) {
                esMensagens.adicionarNovoErro("Campo [ufCRM] não preenchido ou inválido");
            }
        }

        return esMensagens;
    }
}
