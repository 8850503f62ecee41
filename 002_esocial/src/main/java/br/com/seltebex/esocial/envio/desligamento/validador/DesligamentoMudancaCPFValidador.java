/*
 * Validates the new-CPF block of a termination against its motive code. The block is required and
 * checked only when the motive is "36", and it must be absent for every other motive, null
 * included.
 */
package br.com.seltebex.esocial.envio.desligamento.validador;

import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoMudancaCpfVO;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class DesligamentoMudancaCPFValidador
{
    public static EsMensagens validar(DesligamentoMudancaCpfVO vo, String mtvDeslig, String cpfTrab)
    {
        EsMensagens esMensagens = new EsMensagens();

        if(mtvDeslig != null && mtvDeslig.equals("36"))
        {
            if(vo == null)
            {
                // Returns at once, because the checks below dereference vo.
                esMensagens.adicionarNovoErroNaoVazio("Novo CPF do trabalhador");
                return esMensagens;
            }

            // Equality with the current CPF is tested only after the new CPF passes validation,
            // and a null cpfTrab skips that test.
            if(!ValidadorDeDocumento.ehCpfValido(vo.getNovoCPF()))
            {
                esMensagens.adicionarNovoErro("Novo CPF do trabalhador não preenchido ou inválido");
            }
            else if(cpfTrab != null && vo.getNovoCPF().equals(cpfTrab))
            {
                esMensagens.adicionarNovoErro("Novo CPF do trabalhador deve ser diferente do antigo cpf do trabalhador");
            }

            return esMensagens;
        }

        if(vo != null)
        {
            esMensagens.adicionarNovoErro("Novo CPF do trabalhador não deve ser preenchido");
        }

        return esMensagens;
    }
}
